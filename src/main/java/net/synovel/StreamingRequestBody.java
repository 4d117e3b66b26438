package net.synovel;

import java.io.IOException;

import okhttp3.wht46646764644664676464jddkdmindppt_2;

import org.jetbrains.annotations.NotNull;

import parser.Parser;

public abstract class StreamingRequestBody<T> {
    /**
     * Returns 0 unless a subclass overrides it.
     */
    public long contentLength() {
        return 0;
    }

    @NotNull
    public abstract Parser<T> createParser(@NotNull wht46646764644664676464jddkdmindppt_2 request) throws IOException;
}
