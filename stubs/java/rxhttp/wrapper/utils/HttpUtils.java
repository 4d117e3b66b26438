/* Stand-in for RxHttp's HttpUtils (com.github.liujingxing.rxhttp), which no registry serves: holds the
 * debug switch that makes rxhttp.RxHttp add a LogInterceptor. Off unless set (HttpSender.init). */
package rxhttp.wrapper.utils;

public final class HttpUtils {

    private static volatile boolean debug;

    private HttpUtils() {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
