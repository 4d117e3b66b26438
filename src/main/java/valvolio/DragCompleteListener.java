/*
 * Callback with no arguments, fired once a drag has finished.
 */
package valvolio;

/**
 * 拖拽完成后的监听器
 */
public interface DragCompleteListener {

    void onDragComplete();

}
