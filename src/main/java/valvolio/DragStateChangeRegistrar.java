package valvolio;

import annotation.Nullable2;

public interface DragStateChangeRegistrar {

    /**
     * The listener is annotated nullable, so callers may pass null here.
     */
    void setDragStateChangeListener(@Nullable2 DragStateChangeListener listener);

}
