/* Part of the stand-in for the app's servers (stubs/server): the in-memory state — users and
 * sessions, SMS codes, works, collections, orders, bills, coupons, redeem codes and uploaded or
 * produced files. Nothing here is ever paid or made VIP by a request of the app: only the test
 * calls (StubServer's /test/ paths) do that. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {

    static final int FREE_USES = 3;

    static final class User {
        String id;
        String sid;
        String token;
        String authType;
        String unionId;
        String name = "";
        String sex = "m";
        String qq = "";
        String telephone = "";
        String weixin = "";
        String email = "";
        String photo = "";
        long vipEnd;
        int freeUses = FREE_USES;
        boolean banned;
        final List<String> collections = new ArrayList<>();
    }

    static final class Work {
        String id;
        String userId;
        String name;
        String remarkStage = "1";
        int status;
        String coverLink = "";
        String fileUrl = "";
        String outline = "";
        String templateId = "";
        long time = System.currentTimeMillis();
    }

    static final class Order {
        String tradeNo;
        String userId;
        String productId;
        String fee;
        String payType;
        boolean paid;
        boolean invoiced;
        long time = System.currentTimeMillis();
    }

    static final class FileEntry {
        final String name;
        final byte[] data;

        FileEntry(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final Map<String, Work> works = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> vipCodes = new LinkedHashMap<>();
    final Map<String, FileEntry> files = new LinkedHashMap<>();
    final Map<String, String> outlines = new LinkedHashMap<>();
    final List<String> feedback = new ArrayList<>();
    final List<String> pcLogins = new ArrayList<>();
    final AtomicInteger sequence = new AtomicInteger(1000);

    synchronized User userFor(String authType, String unionId) {
        for (User u : users.values()) {
            if (authType.equals(u.authType) && unionId.equals(u.unionId)) {
                return u;
            }
        }
        User u = new User();
        u.id = String.valueOf(sequence.incrementAndGet());
        u.authType = authType;
        u.unionId = unionId;
        users.put(u.id, u);
        return u;
    }

    /** The user of a request's base params, or null when the id is unknown or the session is not his. */
    synchronized User session(String userId, String sid) {
        User u = users.get(userId);
        return u != null && u.sid != null && u.sid.equals(sid) ? u : null;
    }

    synchronized String putFile(String name, byte[] data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        files.put(id, new FileEntry(name, data));
        return id;
    }

    static boolean isVip(User u) {
        return u != null && u.vipEnd > System.currentTimeMillis();
    }

    String next() {
        return String.valueOf(sequence.incrementAndGet());
    }
}
