/*
 * Maps a T to an R, and the conversion may fail with an IOException.
 */
package rxhttp.wrapper.callback;

import java.io.IOException;

public interface Converter<T, R> {
    R apply(T t) throws IOException;
}
