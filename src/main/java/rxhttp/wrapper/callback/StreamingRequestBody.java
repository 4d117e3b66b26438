/*
 * Abstract base whose subclasses build a Parser<T> for a given Request and may override the zero
 * default length.
 */
package rxhttp.wrapper.callback;

import java.io.IOException;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.parse.Parser;

public abstract class StreamingRequestBody<T> {
    /**
     * Returns 0 unless a subclass overrides it.
     */
    public long contentLength() {
        return 0;
    }

    /**
     * Implementations must return non-null; any IOException propagates to the caller.
     */
    @NotNull
    public abstract Parser<T> createParser(@NotNull Request request) throws IOException;
}
