package app.http.api;

/**
 * Looks up writers by name.
 */
public interface MethodLookup {
    /**
     * Find a writer factory for a given path.
     * @param path path
     * @return the writer factory
     */
    WriterFactory findWriter(String path) throws ApiException;

    /**
     * Find a value writer by name.
     * @return a value writer
     */
    ValueWriter findValueWriter(String name) throws ApiException;
}
