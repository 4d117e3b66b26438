package app.http.api;

/**
 * Request context.
 */
public interface RequestContext {
    /**
     * Base URI of the processed request.
     */
    String getBaseUri();

    /**
     * Return {@code true} if a given URI can be considered to be absolute.
     */
    boolean isAbsolute(String uri);

    /**
     * Returns the resolved form of the given URI.
     */
    String resolve(String uri);

    /**
     * Check whether the URI is relative or not.
     */
    boolean isRelative(String uri);
}
