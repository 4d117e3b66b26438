/*
 * Handles a click on a child view inside an adapter item, with its position, and returns a boolean
 * to the caller.
 */
package valvolio;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

/**
 * item子视图的点击事件
 */
public interface ItemChildClickListener {

    boolean onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
