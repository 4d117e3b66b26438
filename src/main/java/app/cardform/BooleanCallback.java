/*
 * Single-method callback interface that delivers one boolean result to its implementer.
 */
package app.cardform;

public interface BooleanCallback {

    void onResult(boolean value);
}
