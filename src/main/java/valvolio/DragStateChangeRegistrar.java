/*
 * Accepts a listener for drag state changes; null is permitted.
 */
package valvolio;

import androidx.annotation.Nullable;

public interface DragStateChangeRegistrar {

    void setDragStateChangeListener(@Nullable DragStateChangeListener listener);

}
