/*
 * Stages of RecyclerView item touch handling: a selection change with its action state, view
 * clearing at a position, movement in a direction, and child drawing with the current x and y
 * offsets.
 */
package valvolio;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    void onClearView(RecyclerView.ViewHolder viewHolder, int position);

    void onMoved(RecyclerView.ViewHolder viewHolder, int direction);

    void onChildDraw(Canvas c, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
