/*
 * Checked exception, separate from the other cookie exceptions, built from either a message or a
 * wrapped cause.
 */
package app.cookie.exception;

public class CookieParseException extends Exception{
    public CookieParseException(String message) {
        super(message);
    }

    public CookieParseException(Throwable cause) {
        super(cause);
    }
}
