/*
 * Accepts the drag-complete listener; null is an allowed argument.
 */
package valvolio;

import androidx.annotation.Nullable;

public interface DragFlagProvider {

    void setDragCompleteListener(@Nullable DragCompleteListener listener);

}
