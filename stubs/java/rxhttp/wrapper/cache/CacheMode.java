/* Stand-in for RxHttp's CacheMode (com.github.liujingxing.rxhttp), which no registry serves: how a
 * request uses the response cache kept by CacheInterceptor. */
package rxhttp.wrapper.cache;

public enum CacheMode {
    /** Network only; nothing is read from or written to the cache (the default). */
    ONLY_NETWORK,
    /** Cache only; an error when there is no usable cached response. */
    ONLY_CACHE,
    /** Network; a successful response is written to the cache. */
    NETWORK_SUCCESS_WRITE_CACHE,
    /** A usable cached response if there is one, else the network (and the result is cached). */
    READ_CACHE_FAILED_REQUEST_NETWORK,
    /** The network (result cached); if it fails with an I/O error, a usable cached response. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
