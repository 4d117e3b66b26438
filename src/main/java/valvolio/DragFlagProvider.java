package valvolio;

import annotation.Nullable2;

public interface DragFlagProvider {

    /**
     * Only registration of a drag-complete listener is declared; null is permitted.
     */
    void setDragCompleteListener(@Nullable2 DragCompleteListener listener);

}
