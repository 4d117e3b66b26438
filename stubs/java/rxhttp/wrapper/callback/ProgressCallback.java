/* Stand-in for RxHttp's ProgressCallback (com.github.liujingxing.rxhttp), which no registry serves:
 * receives download progress from ProgressInterceptor (on the thread reading the body). */
package rxhttp.wrapper.callback;

public interface ProgressCallback {
    /**
     * @param progress    0..100 (0 while the total size is unknown, 100 at the end)
     * @param currentSize bytes received so far, including any resumed offset
     * @param totalSize   expected total bytes, or -1 if unknown
     */
    void onProgress(int progress, long currentSize, long totalSize);
}
