/*
 * Adapts OkHttp's CookieJar to a simpler store interface: both jar callbacks delegate to
 * loadCookies and saveCookies, so implementers write only the store methods.
 */
package branevo;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.jetbrains.annotations.NotNull;

public interface CookieStore extends CookieJar {

    void clear();

    void removeCookies(HttpUrl url);

    void saveCookie(HttpUrl url, Cookie cookie);

    List<Cookie> loadCookies(HttpUrl url);

    void saveCookies(HttpUrl url, List<Cookie> cookies);

    /**
     * OkHttp calls this before each request, attaching whatever loadCookies returns.
     */
    @Override
    default List<Cookie> loadForRequest(@NotNull HttpUrl url) {
        return loadCookies(url);
    }
    
    @Override
    default void saveFromResponse(@NotNull HttpUrl url, @NotNull List<Cookie> cookies) {
        saveCookies(url, cookies);
    }
}
