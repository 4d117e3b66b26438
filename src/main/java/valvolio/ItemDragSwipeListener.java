/*
 * Reports moves and swipes of RecyclerView items: a move carries source and target holders with
 * their positions, and a swipe or swipe clear carries one holder and its adapter position.
 */
package valvolio;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 监听拖拽和滑动的事件
 */
public interface ItemDragSwipeListener {

    void onItemMoved(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int adapterPosition);

    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder, int adapterPosition);
}
