/*
 * Calls library classes that no screen reaches, the way an outside caller would, and checks their
 * results. Each test stands alone. The network clients are pointed at a loopback HttpServer on a
 * free port, which is stopped in a finally block. Log output is read back through Robolectric's
 * ShadowLog, toasts through ShadowToast after idling the main looper, and System.out by swapping
 * the stream and restoring it afterwards.
 */
package com.welnotro.mind.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.sun.net.httpserver.HttpServer;
import com.welnotro.mind.probes.ClockLoopProbes;
import com.welnotro.mind.probes.DateClockProbes;
import com.welnotro.mind.probes.ExceptionDateProbes;
import com.welnotro.mind.probes.GreetingDateProbes;
import com.welnotro.mind.testing.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import api.geometry.Rect2;
import api.service.ImageClient;
import app.callback.ToastDelegate;
import app.cookie.exception.CookieException;
import app.cookie.exception.CookieParseException;
import app.http.api.ApiException;
import app.serializer.NullKeySerializer;
import app.serializer.ZonedDateTimeSerializer;
import branevo.CookieStore;
import ixvafen.SafeMath;
import lib.android.paypal.com.magnessdk.SdkUtils;
import lib.android.paypal.com.magnessdk.log.SdkLogger;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import seldefen.RiskFileUtils;
import util.logging.JsonLogger;
import util.logging.LongLogger;

/** The library-like parts no screen reaches, each called the way a caller of the library would. */
public class LibraryPartsTest extends AppTest {

    @Test
    public void safeMathReturnsExactResultsAndThrowsOnOverflow() {
        assertEquals(7, SafeMath.addExact(3, 4));
        assertEquals(-6L, SafeMath.multiplyExact(-2L, 3L));
        assertEquals(Integer.MAX_VALUE, SafeMath.toIntExact(Integer.MAX_VALUE));
        // Each call below sits just past the edge of its type. For example, 1 << 16 times 1 << 16
        // is 2^32, which does not fit in an int, and Long.MIN_VALUE times -1 has no positive long
        // to hold it.
        assertThrows(ArithmeticException.class, () -> SafeMath.addExact(Integer.MAX_VALUE, 1));
        assertThrows(ArithmeticException.class, () -> SafeMath.subtractExact(Integer.MIN_VALUE, 1));
        assertThrows(ArithmeticException.class, () -> SafeMath.multiplyExact(1 << 16, 1 << 16));
        assertThrows(ArithmeticException.class, () -> SafeMath.multiplyExact(Long.MIN_VALUE, -1L));
        // 1L << 31 is 2147483648, one more than Integer.MAX_VALUE.
        assertThrows(ArithmeticException.class, () -> SafeMath.toIntExact(1L << 31));
        assertThrows(ArithmeticException.class, () -> SafeMath.negateExact(Long.MIN_VALUE));
        assertThrows(ArithmeticException.class, () -> SafeMath.incrementExact(Integer.MAX_VALUE));
    }

    @Test
    public void safeMathClampsIntoARange() {
        // Each clamp is checked in a different way: below the range, above it, and already inside
        // it.
        assertEquals(0, SafeMath.clampInt(-5, 0, 10));
        assertEquals(10L, SafeMath.clampLong(50L, 0L, 10L));
        assertEquals(0.5f, SafeMath.clampFloat(0.5f, 0f, 1f), 0f);
    }

    @Test
    public void rectMeasuresItsSizeAndCentre() {
        Rect2 r = new Rect2();
        r.left = 10;
        r.right = 50;
        r.top = 10;
        r.bottom = 25;
        assertEquals(40, r.getWidth());
        assertEquals(15, r.getHeight());
        assertEquals(30, r.getCenterX());
        // (10 + 25) / 2 is 17 in integer division, so the centre is rounded down.
        assertEquals(17, r.getCenterY());
    }

    @Test
    public void imageClientPostsBase64ImageAndSoundToTheGivenUrl() throws Exception {
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        List<String> queries = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port, which is then read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rest/2.0/image", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            queries.add(ex.getRequestURI().getQuery());
            // A fixed JSON reply, so both calls below can be checked against known fields.
            byte[] reply = "{\"log_id\":7,\"result\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rest/2.0/image";
            // a client that already holds its access token: no sign-in round trip to the vendor
            ImageClient client = new ImageClient("app", "key", "secret") {
                @Override
                protected Boolean needAuth() {
                    // The client skips fetching a token, yet the query check below expects an
                    // access_token parameter on every request.
                    return false;
                }
            };
            byte[] image = {1, 2, 3, (byte) 0xFF};
            HashMap<String, Object> options = new HashMap<>();
            options.put("top_num", "3");

            // The image is sent Base64-encoded in the JSON body under "image", and each option
            // becomes its own field next to it.
            assertEquals("ok", client.recognizeImage(url, image, options).getString("result"));
            JSONObject sent = new JSONObject(bodies.get(0));
            assertEquals(Base64.getEncoder().encodeToString(image), sent.getString("image"));
            assertEquals("3", sent.getString("top_num"));
            assertTrue(queries.get(0), queries.get(0).contains("access_token="));

            // A null options map is accepted, and the sound is sent Base64-encoded under "sound".
            assertEquals(7, client.recognizeSound(url, "pcm".getBytes(StandardCharsets.UTF_8), null).getInt("log_id"));
            assertEquals(Base64.getEncoder().encodeToString("pcm".getBytes(StandardCharsets.UTF_8)),
                    new JSONObject(bodies.get(1)).getString("sound"));

            JSONObject missing = client.recognizeFromFile(url, "/no/such/file.png", null);
            // A missing file gives an error object with error_code instead of an exception, and
            // the body count staying at 2 shows no request went out.
            assertTrue(missing.toString(), missing.has("error_code"));
            assertEquals(2, bodies.size());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void jacksonKeySerializersWriteNullAndZonedDateKeys() throws Exception {
        ObjectMapper nulls = new ObjectMapper();
        nulls.getSerializerProvider().setNullKeySerializer(new NullKeySerializer());
        Map<String, Integer> withNullKey = new HashMap<>();
        withNullKey.put(null, 1);
        // The null key is written as an empty string, so the map still forms a valid JSON object.
        assertEquals("{\"\":1}", nulls.writeValueAsString(withNullKey));

        ZonedDateTime when = ZonedDateTime.of(2024, 5, 1, 8, 30, 0, 0, ZoneId.of("Asia/Shanghai"));
        Map<ZonedDateTime, String> byDate = new TreeMap<>(Collections.singletonMap(when, "v"));
        ObjectMapper dates = new ObjectMapper()
                .registerModule(new SimpleModule().addKeySerializer(ZonedDateTime.class, ZonedDateTimeSerializer.INSTANCE));
        // By default the key is written as ISO text with an offset, +08:00 for this zone.
        assertEquals("{\"2024-05-01T08:30:00+08:00\":\"v\"}", dates.writeValueAsString(byDate));
        assertEquals("{\"2024-05-01T08:30:00+08:00[Asia/Shanghai]\":\"v\"}",
                dates.writer(SerializationFeature.WRITE_DATES_WITH_ZONE_ID).writeValueAsString(byDate));
        assertEquals("{\"" + when.toInstant().toEpochMilli() + "\":\"v\"}",
                dates.writer(SerializationFeature.WRITE_DATE_KEYS_AS_TIMESTAMPS)
                        .without(SerializationFeature.WRITE_DATE_TIMESTAMPS_AS_NANOSECONDS).writeValueAsString(byDate));
    }

    @Test
    public void cookieStoreBacksAnOkHttpClient() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        server.createContext("/", ex -> {
            // On a request with no cookie, String.valueOf turns the missing header into "null", so
            // index 0 holds that text and index 1 holds the cookie sent back.
            received.add(String.valueOf(ex.getRequestHeaders().getFirst("Cookie")));
            ex.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
            ex.sendResponseHeaders(204, -1);
            ex.close();
        });
        server.start();
        // Cookies are grouped by host only, so path and expiry play no part in which cookies load.
        Map<String, List<Cookie>> stored = new LinkedHashMap<>();
        CookieStore store = new CookieStore() {
            public void clear() {
                stored.clear();
            }

            public void removeCookies(HttpUrl url) {
                stored.remove(url.host());
            }

            public void saveCookie(HttpUrl url, Cookie cookie) {
                // Saving appends without replacing, so a cookie set twice would be stored twice.
                stored.computeIfAbsent(url.host(), h -> new ArrayList<>()).add(cookie);
            }

            public List<Cookie> loadCookies(HttpUrl url) {
                // An unknown host gets a fresh empty list, so OkHttp sends no Cookie header on the
                // first request.
                return stored.getOrDefault(url.host(), new ArrayList<>());
            }

            public void saveCookies(HttpUrl url, List<Cookie> cookies) {
                cookies.forEach(c -> saveCookie(url, c));
            }
        };
        try {
            OkHttpClient client = new OkHttpClient.Builder().cookieJar(store).build();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals(204, r.code());
            }
            assertEquals("abc", stored.get("127.0.0.1").get(0).value());
            client.newCall(new Request.Builder().url(url).build()).execute().close();
            // The second request carries the stored cookie back as "session=abc".
            assertEquals("session=abc", received.get(1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void errorTypesCarryMessageCauseAndCode() {
        IOException io = new IOException("bad header");
        assertSame(io, new CookieException(io).getCause());
        // Given only a cause, the exception's message is the cause's toString.
        assertEquals(io.toString(), new CookieParseException(io).getMessage());
        // Built without a code, the error code is ApiException.NO_CODE.
        assertEquals(ApiException.NO_CODE, new ApiException("down").getErrorCode());
        assertEquals(404, new ApiException(404, "missing").getErrorCode());
    }

    @Test
    public void toastDelegateShowsToasts() {
        // An empty anonymous subclass is enough, since showMessage works without any overrides.
        ToastDelegate toasts = new ToastDelegate() {
        };
        toasts.showMessage("已保存");
        // The toast is shown through the main looper, so it is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longLoggerSplitsLongMessagesIntoChunksAtTheGivenPriority() {
        StringBuilder text = new StringBuilder();
        // Appending ten characters at a time stops at exactly 9000 characters.
        while (text.length() < 9000) {
            text.append("0123456789");
        }
        LongLogger.logLong(5, "long", text.toString());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("long");
        // At 4000 characters per chunk, 9000 splits into 4000, 4000 and 1000, and joined back they
        // give the original text.
        assertEquals(3, logs.size());
        assertEquals(4000, logs.get(0).msg.length());
        assertEquals(1000, logs.get(2).msg.length());
        // Called with priority 5, the test expects every chunk at error level.
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals(text.toString(), logs.get(0).msg + logs.get(1).msg + logs.get(2).msg);
    }

    @Test
    public void jsonLoggerPrettyPrintsJsonUnderANote() {
        JsonLogger.logJson("json", "{\"a\":1}", "reply");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("json");
        List<String> lines = new ArrayList<>();
        logs.forEach(l -> lines.add(l.msg));
        // Each log line starts with "║ ": first the note, then the JSON spread over lines with
        // four-space indents.
        assertEquals(List.of("║ reply", "║ {", "║     \"a\": 1", "║ }"), lines);
    }

    @Test
    public void riskFileUtilsWriteReadAndDeleteAConfigFile() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "risk.json");
        // The text includes a non-ASCII character, so the round trip also checks the text
        // encoding.
        assertTrue(RiskFileUtils.writeText(file, "{\"mode\":\"全\"}"));
        assertEquals("{\"mode\":\"全\"}", RiskFileUtils.readText(file));
        assertTrue(RiskFileUtils.deleteCachedConfig(file));
        // A second delete finds no file and returns false, and reading a missing file returns an
        // empty string instead of throwing.
        assertFalse(RiskFileUtils.deleteCachedConfig(file));
        assertEquals("", RiskFileUtils.readText(file));
    }

    @Test
    public void magnesUtilsCloseQuietlyAndLogUnderTheSourceClass() {
        Closeable failing = () -> {
            throw new IOException("already closed");
        };
        // Closing with an IOException does not throw. The error is logged under the simple name of
        // the class passed in.
        SdkUtils.closeQuietly(LibraryPartsTest.class, failing);
        SdkLogger.log(LibraryPartsTest.class, 99, "plain");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LibraryPartsTest");
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg.contains("already closed"));
        // With priority 99, the test expects the message at debug level.
        assertEquals(Log.DEBUG, logs.get(1).type);
    }

    @Test
    public void probesPrintHello() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        int count = 0;
        // The stream is set to autoflush with UTF-8, so every print is in the buffer before it is
        // read, and the real System.out is restored in finally.
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try {
            for (Class<?> type : new Class<?>[] {ClockLoopProbes.class, DateClockProbes.class,
                    ExceptionDateProbes.class, GreetingDateProbes.class}) {
                for (Method m : type.getDeclaredMethods()) {
                    if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())) {
                        // Every public static method is called with one empty String array as its
                        // only argument. The count records how many were called.
                        m.invoke(null, (Object) new String[0]);
                        count++;
                    }
                }
            }
        } finally {
            System.setOut(out);
        }
        // Carriage returns are removed so that the check holds whatever the platform's line
        // separator is. Each call must print exactly one "Hello" line.
        assertEquals("Hello\n".repeat(count), captured.toString("UTF-8").replace("\r", ""));
        // Without this check, finding no methods would pass, since zero repeats of "Hello" match
        // empty output.
        assertTrue(count > 0);
    }
}
