/*
 * Single-method callback interface that signals completion without passing any result value.
 */
package app.cardform;

public interface CompleteCallback {

    void onComplete();
}
