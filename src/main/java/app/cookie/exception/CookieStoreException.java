/*
 * Checked exception built only from a message, with no cause constructor.
 */
package app.cookie.exception;

public class CookieStoreException extends Exception {
    public CookieStoreException(String message) {
        super(message);
    }
}
