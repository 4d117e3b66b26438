/*
 * Receives a long press on an adapter item, with its adapter, view and position, and returns
 * nothing.
 */
package valvolio;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

/**
 * Item的长按事件
 */
public interface ItemLongClickListener {

    void onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
