/* Part of the stand-in for the app's servers (stubs/server): the Baidu AI calls of BaiduAiApi
 * (access token, keyword extraction, text and image censor, news summary), answered in Baidu's
 * JSON shapes from the request by plain rules: tokens are the ones this server issued, keywords
 * and summaries come from Writer, the text censor checks the catalog's sensitive words and the
 * image censor whether the image bytes decode. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Baidu {

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Supplier<List<String>> sensitiveWords;

    Baidu(Supplier<List<String>> sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    /** True for the paths of Baidu's API. */
    static boolean serves(String path) {
        return path.startsWith("/oauth/2.0/") || path.startsWith("/rpc/2.0/") || path.startsWith("/rest/2.0/");
    }

    /** The answer to a call: query holds grant and client or access_token; body is JSON or a form. */
    JsonObject answer(String path, Map<String, String> query, String body) throws Exception {
        JsonObject r = new JsonObject();
        if (path.equals("/oauth/2.0/token")) {
            String client = query.getOrDefault("client_id", "");
            // Any non-empty client id and secret with the client_credentials grant get a token
            // here, whereas Baidu checks them against a registered application and rejects unknown
            // ones.
            if (!"client_credentials".equals(query.get("grant_type")) || client.isEmpty()
                    || query.getOrDefault("client_secret", "").isEmpty()) {
                r.addProperty("error", "invalid_client");
                r.addProperty("error_description", "unknown client id");
                return r;
            }
            String token = "24." + Integer.toHexString((client + query.get("client_secret")).hashCode()) + "." + (tokens.size() + 1);
            tokens.add(token);
            r.addProperty("access_token", token);
            r.addProperty("expires_in", 2592000);
            return r;
        }
        r.addProperty("log_id", System.nanoTime());
        // Tokens are checked only against this server's own set and never expire here, unlike
        // Baidu's, which lapse after expires_in seconds.
        if (!tokens.contains(query.getOrDefault("access_token", ""))) {
            r.addProperty("error_code", 110);
            r.addProperty("error_msg", "Access token invalid or no longer valid");
        } else if (path.endsWith("/txt_keywords_extraction")) {
            JsonObject p = JsonParser.parseString(body).getAsJsonObject();
            String text = p.getAsJsonArray("text").get(0).getAsString();
            Map<String, Integer> count = new LinkedHashMap<>();
            for (String w : Writer.keywords(text)) {
                count.put(w, text.split(Pattern.quote(w), -1).length - 1);
            }
            int max = count.values().stream().max(Integer::compare).orElse(1);
            JsonArray results = new JsonArray();
            count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .limit(p.has("num") ? p.get("num").getAsInt() : 5).forEach(e -> {
                        JsonObject k = new JsonObject();
                        k.addProperty("word", e.getKey());
                        // The score is the word's count divided by the highest count among the
                        // keywords, not a relevance score from Baidu's model.
                        k.addProperty("score", (double) e.getValue() / max);
                        results.add(k);
                    });
            r.add("results", results);
        } else if (path.endsWith("/text_censor/v2/user_defined")) {
            String text = field(body, "text");
            JsonArray words = new JsonArray();
            sensitiveWords.get().stream().filter(text::contains).forEach(words::add);
            conclusion(r, words.size() == 0);
            if (words.size() > 0) {
                JsonObject hit = new JsonObject();
                hit.add("words", words);
                JsonArray hits = new JsonArray();
                hits.add(hit);
                JsonObject item = new JsonObject();
                conclusion(item, false);
                item.addProperty("type", 11);
                item.addProperty("msg", "存在自定义文本黑名单不合规");
                item.add("hits", hits);
                JsonArray data = new JsonArray();
                data.add(item);
                r.add("data", data);
            }
        } else if (path.endsWith("/img_censor/v2/user_defined")) {
            // the image arrives Base64-encoded in a form field; an unencoded '+' was read as a space
            byte[] image = Base64.getMimeDecoder().decode(field(body, "image").replace(' ', '+'));
            // Any image that decodes is judged compliant here, whereas Baidu reviews what the
            // picture shows.
            if (image.length == 0 || ImageIO.read(new ByteArrayInputStream(image)) == null) {
                r.addProperty("error_code", 216201);
                r.addProperty("error_msg", "image format error");
            } else {
                conclusion(r, true);
            }
        } else if (path.endsWith("/news_summary")) {
            JsonObject p = JsonParser.parseString(body).getAsJsonObject();
            String summary = Writer.summary(StubServer.str(p, "content"), 3);
            int max = p.has("max_summary_len") ? p.get("max_summary_len").getAsInt() : 200;
            r.addProperty("summary", summary.length() > max ? summary.substring(0, max) : summary);
        } else {
            r.addProperty("error_code", 3);
            r.addProperty("error_msg", "Unsupported openapi method");
        }
        return r;
    }

    private static String field(String form, String key) throws Exception {
        for (String pair : form.split("&")) {
            if (pair.startsWith(key + "=")) {
                return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    private static void conclusion(JsonObject o, boolean ok) {
        o.addProperty("conclusion", ok ? "合规" : "不合规");
        o.addProperty("conclusionType", ok ? 1 : 2);
    }
}
