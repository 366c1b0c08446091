// Stands in for the app's REST backend: the IM relay that keeps chat messages for the IM stand-in.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stub.server.Store.map;
import static stub.server.Store.str;

final class ImRelay {
    static final class Msg {
        String msgID, from, to, text, imageUrl, desc, customData, soundUrl, pushTitle, pushDesc, pushExt;
        long seq, timestamp;
        int elemType, imageWidth, imageHeight, duration;
        double longitude, latitude;
        boolean read;
    }

    private final Store store;
    private final List<Msg> msgs = new ArrayList<>();
    /** "user|peer" to the last seq of the pair when the user deleted the conversation. */
    private final Map<String, Long> deleted = new HashMap<>();
    private long seq;

    ImRelay(Store store) {
        this.store = store;
    }

    /**
     * Only the sig that Store.login issued most recently is accepted, compared as a plain string,
     * because each login replaces imToken. A userID unknown to Store also fails with 70001.
     */
    Object call(String op, JsonObject b) {
        String me = str(b, "userID"), peer = str(b, "peer");
        Store.User user = me == null ? null : store.users.get(me);
        if (user == null || user.imToken == null || !user.imToken.equals(str(b, "userSig"))) {
            throw new Store.Fail(70001, "UserSig invalid");
        }
        List<Msg> out = new ArrayList<>();
        switch (op) {
            case "send":
                if (str(b, "to") == null || !store.users.containsKey(str(b, "to"))) {
                    throw new Store.Fail(2, "receiver not found");
                }
                if (store.blocked(user, store.users.get(str(b, "to")))) {
                    throw new Store.Fail(20007, "blocked");
                }
                Msg m = Store.GSON.fromJson(b.get("message"), Msg.class);
                m.msgID = UUID.randomUUID().toString();
                m.seq = ++seq;
                m.from = me;
                m.to = str(b, "to");
                m.timestamp = System.currentTimeMillis() / 1000;
                m.read = false;
                msgs.add(m);
                return m;
            case "history":
                long before = Store.num(b, "beforeSeq", 0);
                for (int i = msgs.size() - 1; i >= 0 && out.size() < Store.num(b, "count", 20); i--) {
                    if (pair(msgs.get(i), me, peer) && (before == 0 || msgs.get(i).seq < before)) {
                        out.add(msgs.get(i));
                    }
                }
                return out;
            case "conversations":
                Map<String, Msg> last = new LinkedHashMap<>();
                Map<String, Integer> unread = new HashMap<>();
                for (Msg x : msgs) {
                    String p = me.equals(x.from) ? x.to : x.from;
                    // a deleted conversation holds only the messages after its delete
                    if ((me.equals(x.from) || me.equals(x.to)) && x.seq > deleted.getOrDefault(me + "|" + p, 0L)) {
                        last.put(p, x);
                        unread.merge(p, me.equals(x.to) && !x.read ? 1 : 0, Integer::sum);
                    }
                }
                List<Msg> lasts = new ArrayList<>(last.values());
                lasts.sort((x, y) -> Long.compare(y.seq, x.seq));
                List<Object> list = new ArrayList<>();
                for (Msg x : lasts) {
                    String p = me.equals(x.from) ? x.to : x.from;
                    list.add(map("peer", p, "lastMessage", x, "unread", unread.get(p)));
                }
                return list;
            case "read":
                for (Msg x : msgs) {
                    x.read |= me.equals(x.to) && x.from.equals(peer);
                }
                return null;
            case "delete-conversation":
                // Deleting removes no messages. Only the conversation list hides those up to the
                // current global seq, while history still returns them.
                deleted.put(me + "|" + peer, seq);
                return null;
            case "poll":
                long after = Store.num(b, "afterSeq", 0);
                for (Msg x : msgs) {
                    if (me.equals(x.to) && x.seq > after) {
                        out.add(x);
                    }
                }
                return out;
            case "login":
                return null;
            default:
                throw new Store.Fail(404, "no such op");
        }
    }

    private static boolean pair(Msg m, String a, String b) {
        return a.equals(m.from) && m.to.equals(b) || a.equals(m.to) && m.from.equals(b);
    }

    /** Milliseconds of the last message between two users, 0 when they never talked. */
    long lastTime(String a, String b) {
        for (int i = msgs.size() - 1; i >= 0; i--) {
            if (pair(msgs.get(i), a, b)) {
                return msgs.get(i).timestamp * 1000;
            }
        }
        return 0;
    }
}
