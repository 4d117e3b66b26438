/*
 * Responds to pressing and holding an item to drag it, with its adapter, view and position, and
 * returns a boolean to the caller.
 */
package valvolio;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.annotation.NonNull;

/**
 * 响应item按住拖拽的事件
 */
public interface ItemLongPressDragListener {

    boolean onItemLongPressDrag(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
