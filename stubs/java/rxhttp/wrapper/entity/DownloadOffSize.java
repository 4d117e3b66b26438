/* Stand-in for RxHttp's DownloadOffSize (com.github.liujingxing.rxhttp), which no registry serves: the
 * byte offset a resumed download starts from, tagged on the request by RxHttp.setRange. */
package rxhttp.wrapper.entity;

public final class DownloadOffSize {

    private final long offSize;

    public DownloadOffSize(long offSize) {
        this.offSize = offSize;
    }

    public long getOffSize() {
        return offSize;
    }
}
