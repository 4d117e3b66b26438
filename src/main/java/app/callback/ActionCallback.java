/*
 * Callback invoked once an action has finished, carrying no result.
 */
package app.callback;

public interface ActionCallback {
    void onComplete();
}
