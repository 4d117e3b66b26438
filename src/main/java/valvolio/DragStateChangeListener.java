/*
 * Callback with no arguments, signalling that a drag's state has changed.
 */
package valvolio;

public interface DragStateChangeListener {

    void onDragStateChanged();

}
