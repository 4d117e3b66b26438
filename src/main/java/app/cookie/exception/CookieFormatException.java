/*
 * Checked exception extending Exception directly rather than CookieException, built from a message
 * or a cause.
 */
package app.cookie.exception;

public class CookieFormatException extends Exception {
    public CookieFormatException(String message) {
        super(message);
    }

    public CookieFormatException(Throwable cause) {
        super(cause);
    }
}
