/* Stand-in for RxHttp's CacheStrategy (com.github.liujingxing.rxhttp), which no registry serves: the
 * cache mode, key and validity time one request was built with. */
package rxhttp.wrapper.cache;

public final class CacheStrategy {

    private final CacheMode cacheMode;
    private final String cacheKey;
    private final long cacheValidTime;

    /** cacheKey may be null (then the key is derived from the request); validTime is in ms. */
    public CacheStrategy(CacheMode cacheMode, String cacheKey, long cacheValidTime) {
        this.cacheMode = cacheMode;
        this.cacheKey = cacheKey;
        this.cacheValidTime = cacheValidTime;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getCacheValidTime() {
        return cacheValidTime;
    }
}
