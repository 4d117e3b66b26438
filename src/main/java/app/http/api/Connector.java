package app.http.api;

/**
 * API connector.
 */
public interface Connector {
    /**
     * Get the lookup for a given name.
     * @return lookup
     */
    public MethodLookup connect(String name);
}
