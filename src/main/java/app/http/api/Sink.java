package app.http.api;

/**
 * Sink for written values.
 */
public interface Sink {
    /**
     * Return <code>true</code> if the sink is valid, <code>false</code> when not.
     */
    boolean isValid();

    /**
     * Close the sink.
     */
    void close() throws ApiException;

    /**
     * Write a value to the sink.
     */
    void write(char[] value, int offset, int length);
}
