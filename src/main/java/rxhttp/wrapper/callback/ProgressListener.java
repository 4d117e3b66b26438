/*
 * A callback that receives transfer progress as an id, a total byte count and a remaining byte
 * count.
 */
package rxhttp.wrapper.callback;

public interface ProgressListener {
    void onProgress(int id, long totalBytes, long remainingBytes);
}
