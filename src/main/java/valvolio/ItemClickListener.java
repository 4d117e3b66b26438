/*
 * Receives a click on a whole adapter item, with its adapter, clicked view and position.
 */
package valvolio;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

/**
 * Item的点击事件
 */
public interface ItemClickListener {

    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
