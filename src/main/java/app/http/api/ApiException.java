/*
 * Checked exception that carries an integer error code with its message; constructors given no
 * code store NO_CODE, and the no-argument one also leaves the message null.
 */
package app.http.api;

/**
 * API exception.
 */
public class ApiException extends Exception {
    public final static int NO_CODE = -1;

    private final int errorCode;

    public ApiException() {
        this(NO_CODE, null);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ApiException(String message) {
        this(NO_CODE, message);
    }
}
