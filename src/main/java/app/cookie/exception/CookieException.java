/*
 * Checked exception for cookie errors, holding either a message or a wrapped cause.
 */
package app.cookie.exception;

public class CookieException extends Exception {
    public CookieException(String message) {
        super(message);
    }

    public CookieException(Throwable cause) {
        super(cause);
    }
}
