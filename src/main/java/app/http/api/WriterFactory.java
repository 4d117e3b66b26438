package app.http.api;

/**
 * Factory which creates writer.
 */
public interface WriterFactory {
    /**
     * Create and return a writer.
     * @return an instance of a writer.
     */
    ValueWriter getWriter() throws ApiException;

    /**
     * Write a given value to a schema.
     * @param schema schema path
     * @param context request context
     */
    void writeValue(String schema, String value, RequestContext context) throws ApiException;
}
