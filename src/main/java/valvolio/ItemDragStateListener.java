/*
 * Pairs drag start, which gets a drag-swipe listener, with drag end, which gets a touch callback;
 * both arguments may be null.
 */
package valvolio;

import androidx.annotation.Nullable;

public interface ItemDragStateListener {

    /**
     * 监听拖拽状态的事件，这里用来做drag和swipe
     */
    void onItemDragStart(@Nullable ItemDragSwipeListener listener);

    void onItemDragEnd(@Nullable ItemTouchCallback callback);
}
