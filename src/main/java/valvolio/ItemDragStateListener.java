package valvolio;

import annotation.Nullable2;

public interface ItemDragStateListener {

    /**
     * 监听拖拽状态的事件，这里用来做drag和swipe
     */
    void onItemDragStart(@Nullable2 ItemDragSwipeListener listener);

    /**
     * Start and end receive different listener types; either argument may be null.
     */
    void onItemDragEnd(@Nullable2 ItemTouchCallback callback);
}
