/*
 * Contract for a value writer that reports one of four numeric states, 0 to 3, through getState,
 * and also covers raw writes, opening a Sink, checking schema support, reading values and counting
 * items.
 */
package app.http.api;

/**
 * Writer for values.
 */
public interface ValueWriter {
    public final static int STATE_NEW = 0;

    public final static int STATE_ACTIVE = 1;

    public final static int STATE_PAUSED = 2;

    public final static int STATE_CLOSED = 3;

    /**
     * Get a value of the writer state.
     * @return writer state
     */
    public int getState();
    
    void writeRaw(String content, RequestContext readerContext) throws ApiException;

    Sink openStream(RequestContext context);

    boolean isSameValue(Object o1, Object o2);

    boolean supports(String schema, RequestContext readerContext);

    boolean isFinished();

    Object readValue(String schema, RequestContext readerContext);

    int countItems(Object triplet);
}
