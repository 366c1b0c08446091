// Stands in for the app's REST backend: the in-memory data and the rules of the 48 endpoints the app calls.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.zip.CRC32;

final class Store {
    static final int NO_SEX = 0, NO_AUTH = 4, FINISH = 20;
    static final int DISLIKE = -1, LIKE = 1, SUPERLIKE = 2;
    static final int AUTHING = 0, AUTHSUCC = 1;
    static final int PRODUCT_JOIN = 1, PRODUCT_SUPER_LIKE = 2;
    static final long DAY = 24 * 3600 * 1000L, PAIR_WINDOW = 7 * DAY;
    /** A stand-in for the human review of an authentication: it passes this long after submission. */
    static final long REVIEW_MS = 3000;

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    interface Api {
        Object call(User me, JsonObject d);
    }

    static final class User {
        String id, phone, token, imToken, nickName, birthday, wechat, school;
        JsonElement occupation;
        Integer sex, height, weight, chatStyle, petType, fitnessType, drinkType, smokeType;
        Double lat, lng;
        int step, superLikes, occupationId;
        boolean faces;
        long batchStart, msgReadAt;
        List<String> colors, batch = new ArrayList<>();
        List<Integer> photos = new ArrayList<>(), authIds;
        Map<Integer, String> answers = new LinkedHashMap<>();
        Map<Integer, Auth> auths = new LinkedHashMap<>();
        Set<String> blacks = new LinkedHashSet<>();
        Map<String, Long> hidden = new HashMap<>();
        List<Object[]> msgs = new ArrayList<>();
    }

    static final class Auth {
        int authId, status;
        String url;
        long time;
    }

    static final class Image {
        int id, width, height;
        String owner, path;
        float faceScore;
        boolean self;
    }

    static final class Like {
        final int type;
        final long time;

        Like(int type, long time) {
            this.type = type;
            this.time = time;
        }
    }

    static final class Order {
        String id, user;
        int product, quantity;
        boolean paid;
    }

    static final Gson GSON = new Gson();

    final String root;
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final ImRelay relay = new ImRelay(this);
    private final JsonObject seed;
    private final Map<String, Api> apis = new HashMap<>();
    private final Set<String> open = new LinkedHashSet<>();
    private final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Map<Integer, Image> images = new HashMap<>();
    private final Map<String, Map<String, Like>> likes = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Long>> views = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> usedInvites = new LinkedHashSet<>();
    private final Random random = new Random();
    private int nextUser = 20001, nextImage = 1, nextOrder = 1;

    Store(String root) {
        this.root = root;
        // The seed file takes the place of real accounts: each seeded user starts fully registered
        // at FINISH, with faces on and the free super-like count. Each also gets one placeholder
        // image per colour (PH_W by PH_H, self, score 8) and has every listed authentication
        // already passed, showing its first colour's image.
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            u.step = FINISH;
            u.faces = true;
            u.superLikes = seed.getAsJsonObject("superLike").get("free").getAsInt();
            u.occupation = occupation(u.occupationId);
            for (String c : u.colors) {
                u.photos.add(addImage(u, "ph/" + c + ".png", StubServer.PH_W, StubServer.PH_H, true, 8f).id);
            }
            for (int a : u.authIds) {
                Auth auth = new Auth();
                auth.authId = a;
                auth.status = AUTHSUCC;
                auth.url = "ph/" + u.colors.get(0) + ".png";
                u.auths.put(a, auth);
            }
            users.put(u.id, u);
        }
        routes();
    }

    boolean has(String op) {
        return apis.containsKey(op);
    }

    Object call(String op, JsonObject d) {
        User me = null;
        if (!open.contains(op)) {
            me = tokens.get(str(d, "token"));
            String uid = str(d, "userId");
            if (me == null || uid != null && !uid.equals(me.id)) {
                throw new Fail(1000, "登录已过期，请重新登录");
            }
            // Pending authentications pass here instead of through a reviewer. Any authenticated
            // request made REVIEW_MS or more after a submission flips it to AUTHSUCC and sends the
            // approval message, so an authentication stays at AUTHING until its user makes another
            // request.
            for (Auth a : me.auths.values()) {
                review(me, a);
            }
        }
        return apis.get(op).call(me, d);
    }

    private void route(String op, Api api) {
        apis.put(op, api);
    }

    private void routes() {
        open.add("v1/update");
        open.add("user/v1/send-code");
        open.add("user/v1/login-by-phone");
        open.add("user/v1/login-quick");
        open.add("resource/v1/get-all-occupation");
        open.add("resource/v1/search-school");

        // AppApi
        route("v1/update", (me, d) -> seed.get("appUpdate"));

        // ResourceApi
        route("resource/v1/get-all-occupation", (me, d) -> seed.get("occupations"));
        route("resource/v1/search-school", (me, d) -> {
            String key = opt(str(d, "keyWord"), "").trim().toLowerCase();
            List<Object> hits = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("schools")) {
                JsonObject s = e.getAsJsonObject();
                if ((str(s, "nameZh") + "\n" + str(s, "nameEn")).toLowerCase().contains(key)) {
                    hits.add(s);
                }
            }
            return page(hits, num(d, "pageNum", 1), num(d, "pageSize", 20));
        });

        // UserApi: login
        route("user/v1/send-code", (me, d) -> {
            String phone = phone(str(d, "phone"));
            // The code never leaves this process as an SMS. It is printed to standard output and
            // kept in codes, which is package-visible so code in stub.server can read it. A new
            // request for the same number replaces the old code.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[stub server] SMS code for +" + opt(str(d, "countryCode"), "86") + " " + phone + ": " + code);
            return null;
        });
        route("user/v1/login-by-phone", (me, d) -> {
            String phone = phone(str(d, "phone"));
            String code = str(d, "code");
            if (code == null || !code.equals(codes.get(phone))) {
                throw new Fail(3, "验证码错误");
            }
            codes.remove(phone);
            return login(phone);
        });
        // The carrier stand-in's token carries the number: "phone:<digits>".
        route("user/v1/login-quick", (me, d) -> {
            String token = opt(str(d, "aliToken"), "");
            if (!token.matches("phone:\\d{5,20}")) {
                throw new Fail(3, "一键登录失败，请使用验证码登录");
            }
            return login(token.substring(6));
        });

        // UserApi: profile
        route("user/v1/get-user-base-info", (me, d) -> baseInfo(me));
        route("user/v1/get-user-info", (me, d) -> userInfo(me));
        route("user/v1/update-user-info", (me, d) -> {
            if (d.get("baseInfo") instanceof JsonObject) {
                saveBase(me, d.getAsJsonObject("baseInfo"));
            }
            if (d.get("hobby") instanceof JsonObject) {
                JsonObject h = d.getAsJsonObject("hobby");
                me.petType = num(h, "petType");
                me.fitnessType = num(h, "fitnessType");
                me.drinkType = num(h, "drinkType");
                me.smokeType = num(h, "smokeType");
            }
            if (d.get("qas") instanceof JsonArray) {
                Map<Integer, String> answers = new LinkedHashMap<>();
                for (JsonElement e : d.getAsJsonArray("qas")) {
                    answer(answers, num(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "answer"));
                }
                me.answers = answers;
            }
            if (d.get("photos") instanceof JsonArray) {
                List<Integer> ids = new ArrayList<>();
                for (JsonElement e : d.getAsJsonArray("photos")) {
                    ids.add(num(e.getAsJsonObject(), "id"));
                }
                me.photos = ownImages(me, ids);
            }
            return null;
        });
        route("user/v1/get-question-list", (me, d) -> questions(me, this::qa));
        route("user/v1/update-location", (me, d) -> {
            Double lat = dbl(d, "lat"), lng = dbl(d, "lng");
            if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                throw new Fail(2, "位置无效");
            }
            me.lat = lat;
            me.lng = lng;
            return null;
        });
        // No real object-storage credentials are issued: the key fields are fixed stub strings,
        // and the endpoint is this server's root without its trailing slash. upload() later
        // accepts a file only if files holds it under "/" + bucket + "/" + objectKey.
        route("user/v1/get-oss-info", (me, d) -> map("accessKeyId", "stub-" + me.id, "secretKeyId", "stub-secret",
                "securityToken", me.token, "endpoint", root.replaceFirst("/$", ""), "bucket", "stub-bucket",
                "basePath", "u/" + me.id + "/", "expiration", 3600));
        route("user/v1/upload-photo", (me, d) -> {
            List<Object> infos = new ArrayList<>();
            for (JsonElement e : arr(d, "images")) {
                infos.add(imageInfo(me, e.getAsJsonObject()));
            }
            return map("imageInfos", infos);
        });
        route("user/v1/user-index", (me, d) -> {
            User u = str(d, "uid") == null ? me : user(str(d, "uid"));
            Map<String, Object> card = card(me, u);
            card.put("black", me.blacks.contains(u.id));
            return card;
        });
        route("user/v1/complaint", (me, d) -> {
            User u = user(str(d, "uid"));
            String content = required(d, "content");
            List<String> urls = new ArrayList<>();
            for (JsonElement e : arr(d, "images")) {
                urls.add(url(upload(e.getAsJsonObject())));
            }
            // A complaint is only printed; nothing about it is stored or acted on.
            System.out.println("[stub server] complaint from " + me.id + " about " + u.id + ": " + content + " " + urls);
            return null;
        });

        // UserApi: black list and likes
        route("user/v1/update-user-blacklist", (me, d) -> {
            User u = user(str(d, "uid"));
            if (u == me) {
                throw new Fail(2, "不能拉黑自己");
            }
            if (num(d, "status", 0) == 1) {
                me.blacks.add(u.id);
            } else {
                me.blacks.remove(u.id);
            }
            return null;
        });
        route("user/v1/get-user-blacklist", (me, d) -> {
            List<Object> list = new ArrayList<>();
            for (String id : me.blacks) {
                list.add(likeItem(users.get(id), likeType(me, users.get(id))));
            }
            return map("list", list);
        });
        route("user/v1/get-like-list", (me, d) -> {
            List<Map.Entry<String, Like>> mine = new ArrayList<>(likes(me).entrySet());
            mine.removeIf(e -> e.getValue().type < LIKE);
            mine.sort((a, b) -> Long.compare(b.getValue().time, a.getValue().time));
            String cursor = str(d, "uid");
            int from = 0;
            for (int i = 0; cursor != null && i < mine.size(); i++) {
                if (mine.get(i).getKey().equals(cursor)) {
                    from = i + 1;
                }
            }
            List<Object> list = new ArrayList<>();
            for (int i = from; i < mine.size() && list.size() < num(d, "pageSize", 20); i++) {
                list.add(likeItem(users.get(mine.get(i).getKey()), mine.get(i).getValue().type));
            }
            return map("list", list);
        });

        // UserApi: orders and authentication
        route("user/v1/place-order", (me, d) -> {
            int product = num(d, "product", 0);
            if (product == PRODUCT_SUPER_LIKE) {
                int quantity = Math.max(1, num(d, "quantity", 1));
                return placeOrder(me, d, product, quantity, quantity * price("superLike"));
            } else if (product == PRODUCT_JOIN) {
                return placeOrder(me, d, product, 1, price("payJoin"));
            }
            throw new Fail(2, "商品不存在");
        });
        route("user/v1/order-sync", (me, d) -> {
            JsonObject ali = d.get("aliResult") instanceof JsonObject ? d.getAsJsonObject("aliResult") : new JsonObject();
            Order order = null;
            for (Order o : orders.values()) {
                if (o.user.equals(me.id) && !o.paid && (order == null || !ali.toString().contains(order.id))) {
                    order = o;
                }
            }
            if (order == null) {
                throw new Fail(3, "订单不存在");
            }
            if (!"9000".equals(str(ali, "resultStatus"))) {
                throw new Fail(3, "支付未完成");
            }
            order.paid = true;
            if (order.product == PRODUCT_SUPER_LIKE) {
                me.superLikes += order.quantity;
                message(me, "你购买的 " + order.quantity + " 张超级喜欢卡已到账");
            } else {
                finish(me, "付费加入成功，欢迎你");
            }
            return null;
        });
        route("user/v1/get-auth-list", (me, d) -> authInfos(me));
        route("user/v1/submit-auth", this::submitAuth);
        route("user/v1/quick-face-auth", (me, d) -> {
            if (me.photos.isEmpty()) {
                throw new Fail(3, "请先上传照片");
            }
            return auth(me, 11, images.get(me.photos.get(0)).path);
        });

        // UserRegApi
        route("user-reg/v1/reg-choose-sex", (me, d) -> {
            Integer sex = num(d, "sex");
            if (sex == null || sex != 1 && sex != 2) {
                throw new Fail(2, "性别无效");
            }
            if (me.step != NO_SEX) {
                throw new Fail(3, "性别不能修改");
            }
            me.sex = sex;
            return null;
        });
        route("user-reg/v1/reg-upload-face", (me, d) -> {
            JsonArray faces = arr(d, "faces");
            if (faces.size() == 0) {
                throw new Fail(2, "请上传人脸照片");
            }
            for (JsonElement e : faces) {
                upload(e.getAsJsonObject().getAsJsonObject("image"));
            }
            me.faces = true;
            return null;
        });
        route("user-reg/v1/reg-upload-photo", (me, d) -> {
            JsonArray list = arr(d, "images");
            if (list.size() != 1) {
                throw new Fail(2, "每次上传一张照片");
            }
            return map("imageInfos", new ArrayList<>(Arrays.asList(imageInfo(me, list.get(0).getAsJsonObject()))));
        });
        route("user-reg/v1/reg-choose-photo", (me, d) -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : arr(d, "photoIds")) {
                ids.add(e.getAsInt());
            }
            me.photos = ownImages(me, ids);
            return null;
        });
        route("user-reg/v1/reg-save-user-info", (me, d) -> {
            required(d, "birthday");
            saveBase(me, d);
            return null;
        });
        route("user-reg/v1/reg-question-list", (me, d) -> questions(me, this::question));
        route("user-reg/v1/reg-question-answer", (me, d) -> {
            if (me.sex == null || me.photos.isEmpty() || me.nickName == null) {
                throw new Fail(3, "请先完成前面的注册步骤");
            }
            Map<Integer, String> answers = new LinkedHashMap<>(me.answers);
            for (JsonElement e : arr(d, "answers")) {
                answer(answers, num(e.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "answer"));
            }
            if (answers.isEmpty()) {
                throw new Fail(2, "请至少回答一个问题");
            }
            me.answers = answers;
            if (me.step == NO_SEX) {
                me.step = me.sex == 1 ? NO_AUTH : FINISH;
            }
            return baseInfo(me);
        });
        route("user-reg/v1/reg-auth-list", (me, d) -> map("auths", authInfos(me)));
        route("user-reg/v1/auth-submit", this::submitAuth);
        route("user-reg/v1/reg-auth-game-list", (me, d) -> {
            List<Object> games = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("authGames")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("icon", url(str(g, "icon")));
                g.addProperty("example", url(str(g, "example")));
                games.add(g);
            }
            return games;
        });
        route("user-reg/v1/reg-invite-join", (me, d) -> {
            String code = opt(str(d, "inviteCode"), "").trim().toUpperCase();
            boolean known = false;
            for (JsonElement e : seed.getAsJsonArray("inviteCodes")) {
                known |= e.getAsString().equals(code);
            }
            if (!known || usedInvites.contains(code)) {
                throw new Fail(3, "邀请码无效");
            }
            if (me.sex == null) {
                throw new Fail(3, "请先完成前面的注册步骤");
            }
            usedInvites.add(code);
            finish(me, "你已通过邀请码加入");
            return null;
        });
        route("user-reg/v1/reg-pay-join", (me, d) -> placeOrder(me, d, PRODUCT_JOIN, 1, price("payJoin")));
        route("user-reg/v1/reg-pay-join-reason", (me, d) -> {
            JsonObject p = seed.getAsJsonObject("payJoin");
            List<Object> reasons = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("reasons")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("icon", url(str(r, "icon")));
                reasons.add(r);
            }
            return map("reasons", reasons, "priceStr", str(p, "priceStr"));
        });

        // MeetApi
        route("meet/v1/recommend-list", (me, d) -> meet(me));
        route("meet/v1/recommend-ctrl", this::meetCtrl);
        route("meet/v1/get-like-type", (me, d) -> {
            User u = user(str(d, "uid"));
            return map("likeType", likeType(me, u), "likeCardPrice", (float) price("superLike"),
                    "residueSuperLike", me.superLikes, "paired", paired(me, u), "wechat", wechat(me, u));
        });
        route("meet/v1/watch-wechat", (me, d) -> {
            User u = user(str(d, "uid"));
            if (!paired(me, u) && !superLiked(me, u)) {
                throw new Fail(3, "配对或超级喜欢后才能查看微信");
            }
            return map("wechat", u.wechat);
        });
        route("meet/v1/get-browsed-list", (me, d) -> {
            List<Object> list = new ArrayList<>();
            List<String> viewers = new ArrayList<>(views.getOrDefault(me.id, new LinkedHashMap<>()).keySet());
            Collections.reverse(viewers);
            for (String id : viewers) {
                list.add(likeItem(users.get(id), likeType(users.get(id), me)));
            }
            return page(list, num(d, "pageNum", 1), num(d, "pageSize", 20));
        });

        // MsgApi
        route("msg/v1/list", (me, d) -> {
            List<Object> list = new ArrayList<>();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (int i = me.msgs.size() - 1; i >= 0; i--) {
                list.add(map("content", me.msgs.get(i)[0], "time", f.format(new Date((Long) me.msgs.get(i)[1]))));
            }
            me.msgReadAt = System.currentTimeMillis();
            return page(list, num(d, "pageNum", 1), num(d, "pageSize", 20));
        });
        route("msg/v1/unread", (me, d) -> map("msgCount", me.msgs.stream().filter(m -> (Long) m[1] > me.msgReadAt).count()));

        // ImApi: contacts are pairings and super-likes (7 days to say something first) and chat partners
        route("im/v1/recent-contact-list", (me, d) -> contacts(me).stream().map(u -> contact(me, u)).collect(Collectors.toList()));
        route("im/v1/recent-contact-detail", (me, d) -> contact(me, user(str(d, "uid"))));
        route("im/v1/recommend-list", (me, d) -> {
            List<Object> list = new ArrayList<>();
            for (User u : contacts(me)) {
                if (relay.lastTime(me.id, u.id) == 0) {
                    Map<String, Object> c = contact(me, u);
                    c.put("time", secondsLeft(me, u));
                    list.add(c);
                }
            }
            return list;
        });
        route("im/v1/recent-contact-list-detail", (me, d) -> {
            User u = user(str(d, "uid"));
            int ctrl = paired(me, u) ? 1 : superLiked(me, u) ? 2 : superLiked(u, me) ? 3 : 0;
            List<String> tips = new ArrayList<>();
            if (ctrl != 0) {
                tips.add("你们在 " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(relationTime(me, u))) + " 建立了联系");
            }
            tips.add(bold(u) + " " + describe(u));
            return map("ctrlType", ctrl, "friendName", u.nickName, "friendPicURL", photo(u), "friendSex", u.sex,
                    "isBlack", me.blacks.contains(u.id), "lastPairedTime", relay.lastTime(me.id, u.id) == 0 ? secondsLeft(me, u) : 0,
                    "topList", tips);
        });
        route("im/v1/del-recent-contact", (me, d) -> {
            me.hidden.put(user(str(d, "uid")).id, System.currentTimeMillis());
            return null;
        });
    }

    // ---- login and profile

    private Object login(String phone) {
        User me = null;
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                me = u;
            }
        }
        if (me == null) {
            me = new User();
            me.id = String.valueOf(nextUser++);
            me.phone = phone;
            me.superLikes = seed.getAsJsonObject("superLike").get("free").getAsInt();
            users.put(me.id, me);
            message(me, "欢迎加入！完成注册后，每天都会为你推荐附近的异性");
        }
        tokens.remove(me.token);
        me.token = UUID.randomUUID().toString().replace("-", "");
        me.imToken = "sig-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(me.token, me);
        return map("token", me.token, "imToken", me.imToken, "userId", me.id, "sex", me.sex, "step", me.step);
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("\\d{5,20}")) {
            throw new Fail(2, "手机号无效");
        }
        return phone;
    }

    private void saveBase(User me, JsonObject b) {
        String nick = str(b, "nickName");
        if (nick != null && (nick.trim().length() < 2 || nick.trim().length() > 10)) {
            throw new Fail(2, "昵称需要2-10个字");
        }
        me.nickName = nick == null ? me.nickName : nick.trim();
        me.birthday = b.has("birthday") ? date(b.get("birthday")) : me.birthday;
        me.occupation = b.get("occupation") instanceof JsonObject ? b.get("occupation") : me.occupation;
        me.height = b.has("height") ? num(b, "height") : me.height;
        me.weight = b.has("weight") ? num(b, "weight") : me.weight;
        me.chatStyle = b.has("chatStyle") ? num(b, "chatStyle") : me.chatStyle;
        me.wechat = b.has("wechat") ? str(b, "wechat") : me.wechat;
        me.school = b.has("school") ? str(b, "school") : me.school;
    }

    /** Dates travel as "yyyy-MM-dd". */
    private static String date(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String s = e.getAsString();
        if (!s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            throw new Fail(2, "日期格式应为 yyyy-MM-dd");
        }
        return s.substring(0, 10);
    }

    private static void answer(Map<Integer, String> answers, Integer id, String answer) {
        if (id != null && answer != null && !answer.trim().isEmpty()) {
            answers.put(id, answer.trim());
        }
    }

    private float complete(User u) {
        float p = u.photos.size() > 3 ? 60 + (u.photos.size() - 3) * 5 : u.photos.size() * 20;
        for (Integer h : new Integer[]{u.petType, u.fitnessType, u.drinkType, u.smokeType}) {
            p += h != null ? 2.5f : 0;
        }
        return Math.min(100, p + u.answers.size() * 5) / 100f;
    }

    private Map<String, Object> baseInfo(User me) {
        boolean authed = me.auths.values().stream().anyMatch(a -> a.status == AUTHSUCC);
        return map("userId", me.id, "photo", photo(me), "nickName", me.nickName, "complete", complete(me), "sex", me.sex,
                "needAuth", !authed, "needFaq", me.answers.size() < seed.getAsJsonArray("questions").size());
    }

    private Map<String, Object> userInfo(User me) {
        // Every question, answered or not: the profile editor counts the answered among all and edits them all.
        return map("baseInfo", map("nickName", me.nickName, "birthday", me.birthday, "occupation", me.occupation,
                        "height", me.height, "weight", me.weight, "chatStyle", me.chatStyle, "wechat", me.wechat, "school", me.school),
                "hobby", map("petType", me.petType, "fitnessType", me.fitnessType, "drinkType", me.drinkType, "smokeType", me.smokeType),
                "qas", questions(me, this::qa), "photos", imageRets(me), "complete", complete(me));
    }

    /** Every seed question with the user's answer, in the form the endpoint gives. */
    private List<Object> questions(User me, BiFunction<JsonObject, String, Map<String, Object>> form) {
        List<Object> list = new ArrayList<>();
        for (JsonElement q : seed.getAsJsonArray("questions")) {
            list.add(form.apply(q.getAsJsonObject(), me.answers.get(num(q.getAsJsonObject(), "id"))));
        }
        return list;
    }

    private Map<String, Object> question(JsonObject q, String answer) {
        Map<String, Object> m = map("id", num(q, "id"), "question", str(q, "question"), "answers", q.get("answers"),
                "multiple", q.get("multiple").getAsBoolean());
        m.put("myAnswer", answer == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(answer.split("、"))));
        return m;
    }

    private Map<String, Object> qa(JsonObject q, String answer) {
        return map("id", num(q, "id"), "question", question(q, answer), "answer", answer);
    }

    private JsonElement occupation(int id) {
        for (JsonElement g : seed.getAsJsonArray("occupations")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("subs")) {
                if (num(s.getAsJsonObject(), "id") == id) {
                    return s;
                }
            }
        }
        return null;
    }

    private String describe(User u) {
        List<String> parts = new ArrayList<>();
        if (u.birthday != null) {
            parts.add(Period.between(LocalDate.parse(u.birthday), LocalDate.now()).getYears() + "岁");
        }
        if (u.occupation instanceof JsonObject) {
            parts.add(str(u.occupation.getAsJsonObject(), "name"));
        }
        return String.join(" · ", parts);
    }

    // ---- photos and files

    private Image addImage(User owner, String path, int width, int height, boolean self, float score) {
        Image im = new Image();
        im.id = nextImage++;
        im.owner = owner.id;
        im.path = path;
        im.width = width;
        im.height = height;
        im.self = self;
        im.faceScore = score;
        images.put(im.id, im);
        return im;
    }

    /** The path of a file the app uploaded, described by a BaseUploadReq; the upload must have arrived. */
    private String upload(JsonObject up) {
        String path = up == null ? null : str(up, "bucket") + "/" + str(up, "objectKey");
        if (path == null || !files.containsKey("/" + path)) {
            throw new Fail(2, "文件未上传");
        }
        return path;
    }

    /** No face matching here: a photo counts as the user's own once the liveness frames are in; its score comes from its bytes. */
    private Map<String, Object> imageInfo(User me, JsonObject up) {
        String path = upload(up);
        CRC32 crc = new CRC32();
        crc.update(files.get("/" + path));
        JsonObject prop = up.get("property") instanceof JsonObject ? up.getAsJsonObject("property") : new JsonObject();
        // With liveness frames in, the score is 6 plus the CRC modulo 40 over ten, so it lies
        // between 6.0 and 9.9. For example, a CRC of 123 gives 123 % 40 = 3, so the score is 6.3;
        // without the frames the score is 0.
        Image im = addImage(me, path, num(prop, "width", 0), num(prop, "height", 0), me.faces,
                me.faces ? 6f + (crc.getValue() % 40) / 10f : 0f);
        return map("id", im.id, "url", url(path), "faceScore", im.faceScore, "self", im.self);
    }

    private List<Integer> ownImages(User me, List<Integer> ids) {
        if (ids.isEmpty()) {
            throw new Fail(2, "请至少保留一张照片");
        }
        for (Integer id : ids) {
            if (id == null || !images.containsKey(id) || !images.get(id).owner.equals(me.id)) {
                throw new Fail(2, "照片不存在");
            }
        }
        return new ArrayList<>(ids);
    }

    private List<Object> imageRets(User u) {
        List<Object> list = new ArrayList<>();
        for (int id : u.photos) {
            Image im = images.get(id);
            list.add(map("id", im.id, "url", url(im.path), "self", im.self, "width", im.width, "height", im.height));
        }
        return list;
    }

    private String photo(User u) {
        return u.photos.isEmpty() ? null : url(images.get(u.photos.get(0)).path);
    }

    String url(String path) {
        return path == null ? null : root + path;
    }

    // ---- authentication

    private List<Object> authInfos(User me) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("auths")) {
            JsonObject k = e.getAsJsonObject();
            Auth a = me.auths.get(num(k, "id"));
            list.add(map("id", num(k, "id"), "authType", num(k, "id"), "open", k.get("open").getAsBoolean(),
                    "userAuth", a == null ? null : map("authId", a.authId, "status", a.status, "url", url(a.url))));
        }
        return list;
    }

    private Object submitAuth(User me, JsonObject d) {
        Integer id = num(d, "authId");
        JsonObject kind = null;
        for (JsonElement e : seed.getAsJsonArray("auths")) {
            if (id != null && id.equals(num(e.getAsJsonObject(), "id")) && e.getAsJsonObject().get("open").getAsBoolean()) {
                kind = e.getAsJsonObject();
            }
        }
        if (kind == null) {
            throw new Fail(2, "认证项目不存在");
        }
        JsonObject res = d.get("resource") instanceof JsonObject ? d.getAsJsonObject("resource") : null;
        return auth(me, id, upload(res));
    }

    private Object auth(User me, int authId, String path) {
        Auth old = me.auths.get(authId);
        if (old != null && old.status == AUTHSUCC) {
            throw new Fail(3, "该认证已通过");
        }
        Auth a = new Auth();
        a.authId = authId;
        a.status = AUTHING;
        a.url = path;
        a.time = System.currentTimeMillis();
        me.auths.put(authId, a);
        return null;
    }

    private void review(User me, Auth a) {
        if (a.status == AUTHING && System.currentTimeMillis() - a.time >= REVIEW_MS) {
            a.status = AUTHSUCC;
            finish(me, "你提交的认证已通过审核");
        }
    }

    private void finish(User me, String text) {
        if (me.step == NO_AUTH) {
            me.step = FINISH;
        }
        message(me, text);
    }

    // ---- orders

    private double price(String what) {
        return seed.getAsJsonObject(what).get("price").getAsDouble();
    }

    private Object placeOrder(User me, JsonObject d, int product, int quantity, double amount) {
        if (num(d, "payType", 0) != 1) {
            throw new Fail(2, "不支持的支付方式");
        }
        Order o = new Order();
        o.id = String.format("SO%d%05d", System.currentTimeMillis(), nextOrder++);
        o.user = me.id;
        o.product = product;
        o.quantity = quantity;
        orders.put(o.id, o);
        String info = "out_trade_no=" + o.id + "&total_amount=" + String.format("%.2f", amount)
                + "&subject=" + (product == PRODUCT_JOIN ? "join" : "super-like") + "&quantity=" + quantity;
        return map("orderInfo", info);
    }

    // ---- meeting

    private Map<String, Like> likes(User from) {
        return likes.computeIfAbsent(from.id, k -> new HashMap<>());
    }

    private Integer likeType(User from, User to) {
        Like l = likes(from).get(to.id);
        return l == null ? null : l.type;
    }

    private boolean superLiked(User from, User to) {
        Integer t = likeType(from, to);
        return t != null && t == SUPERLIKE;
    }

    private boolean paired(User a, User b) {
        Integer x = likeType(a, b), y = likeType(b, a);
        return x != null && y != null && x >= LIKE && y >= LIKE;
    }

    boolean blocked(User a, User b) {
        return a.blacks.contains(b.id) || b.blacks.contains(a.id);
    }

    private String wechat(User me, User u) {
        return me == u || paired(me, u) || superLiked(me, u) ? u.wechat : null;
    }

    private Object meetCtrl(User me, JsonObject d) {
        User u = user(str(d, "id"));
        int type = num(d, "likeType", 0);
        if (u == me || type != LIKE && type != DISLIKE && type != SUPERLIKE) {
            throw new Fail(2, "参数错误");
        }
        if (blocked(me, u)) {
            throw new Fail(3, "对方已不可见");
        }
        boolean wasPaired = paired(me, u);
        if (!superLiked(me, u)) {
            if (type == SUPERLIKE) {
                if (me.superLikes <= 0) {
                    throw new Fail(1001, "超级喜欢次数已用完");
                }
                me.superLikes--;
                message(u, bold(me) + " 对你使用了超级喜欢");
            }
            likes(me).put(u.id, new Like(type, System.currentTimeMillis()));
        }
        LinkedHashMap<String, Long> seen = views.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        seen.remove(me.id);
        seen.put(me.id, System.currentTimeMillis());
        boolean paired = paired(me, u);
        if (paired && !wasPaired) {
            message(me, "你和 " + bold(u) + " 互相喜欢，配对成功");
            message(u, "你和 " + bold(me) + " 互相喜欢，配对成功");
        }
        return map("paired", paired, "wechat", wechat(me, u));
    }

    private Object meet(User me) {
        if (me.sex == null) {
            throw new Fail(3, "请先完成注册");
        }
        long now = System.currentTimeMillis();
        long[] period = period(now);
        if (me.batchStart != period[0]) {
            List<User> candidates = new ArrayList<>();
            for (User u : users.values()) {
                if (u != me && u.sex != null && !u.sex.equals(me.sex) && u.step == FINISH && likeType(me, u) == null && !blocked(me, u)) {
                    candidates.add(u);
                }
            }
            candidates.sort(Comparator.comparingDouble(u -> distance(me, u) == null ? Double.MAX_VALUE : distance(me, u)));
            me.batchStart = period[0];
            me.batch = candidates.stream().limit(seed.getAsJsonObject("recommend").get("batchSize").getAsInt())
                    .map(u -> u.id).collect(Collectors.toList());
        }
        List<Object> cards = new ArrayList<>();
        for (String id : me.batch) {
            if (likeType(me, users.get(id)) == null && !blocked(me, users.get(id))) {
                cards.add(card(me, users.get(id)));
            }
        }
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long todayLike = likes(me).values().stream().filter(l -> l.type == LIKE && l.time >= today).count();
        long todaySuper = likes(me).values().stream().filter(l -> l.type == SUPERLIKE && l.time >= today).count();
        List<String> times = new ArrayList<>();
        seed.getAsJsonObject("recommend").getAsJsonArray("times").forEach(t -> times.add(t.getAsString()));
        return map("recommends", cards, "countdown", (period[1] - now) / 1000, "infoComplete", complete(me),
                "recommendTimes", times, "todayLike", todayLike, "todaySuperLike", todaySuper,
                "residueSuperLike", me.superLikes);
    }

    /** Start of the current recommendation batch and of the next one, from the seed's batch times. */
    private long[] period(long now) {
        ZoneId zone = ZoneId.systemDefault();
        LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(now), zone), start = null, next = null;
        for (int day = -1; day <= 1; day++) {
            for (JsonElement s : seed.getAsJsonObject("recommend").getAsJsonArray("times")) {
                LocalDateTime c = t.toLocalDate().plusDays(day).atTime(LocalTime.parse(s.getAsString()));
                start = !c.isAfter(t) && (start == null || c.isAfter(start)) ? c : start;
                next = c.isAfter(t) && (next == null || c.isBefore(next)) ? c : next;
            }
        }
        return new long[]{start.atZone(zone).toInstant().toEpochMilli(), next.atZone(zone).toInstant().toEpochMilli()};
    }

    /** Metres between two located users, else null. */
    private static Double distance(User a, User b) {
        return a.lat == null || b.lat == null ? null : metres(a.lat, a.lng, b.lat, b.lng);
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.PI / 180, x = Math.sin((lat2 - lat1) * p / 2), y = Math.sin((lon2 - lon1) * p / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(x * x + Math.cos(lat1 * p) * Math.cos(lat2 * p) * y * y));
    }

    private Map<String, Object> card(User me, User u) {
        List<Object> abouts = new ArrayList<>();
        if (u.school != null) {
            abouts.add(map("icon", url("ph/7ab8f5.png"), "info", u.school));
        }
        if (u.occupation instanceof JsonObject) {
            abouts.add(map("icon", url("ph/f5b971.png"), "info", str(u.occupation.getAsJsonObject(), "name")));
        }
        if (u.height != null) {
            abouts.add(map("icon", url("ph/9ad08a.png"), "info", u.height + "cm"));
        }
        List<String> authNames = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("auths")) {
            Auth a = u.auths.get(num(e.getAsJsonObject(), "id"));
            if (a != null && a.status == AUTHSUCC) {
                authNames.add(str(e.getAsJsonObject(), "authName"));
            }
        }
        List<Object> qas = new ArrayList<>();
        for (JsonElement q : seed.getAsJsonArray("questions")) {
            String a = u.answers.get(num(q.getAsJsonObject(), "id"));
            if (a != null) {
                qas.add(map("question", str(q.getAsJsonObject(), "question"), "answer", a));
            }
        }
        Double metres = distance(me, u);
        String wechat = wechat(me, u);
        return map("id", u.id, "userName", u.nickName, "userDes", describe(u),
                "tag", metres == null || u == me ? null : String.format("%.1fkm", metres / 1000), "sex", u.sex,
                "likeType", likeType(me, u), "images", imageRets(u), "abouts", abouts,
                "auth", authNames.isEmpty() ? null : map("title", "已通过" + authNames.size() + "项认证", "tags", authNames),
                "qas", qas, "hasWechat", u.wechat != null && !u.wechat.isEmpty(), "wechat", wechat, "needShowWechat", wechat != null);
    }

    private Map<String, Object> likeItem(User u, Integer likeType) {
        return map("userId", u.id, "nickName", u.nickName, "photo", photo(u), "sex", u.sex, "likeType", likeType, "des", describe(u));
    }

    // ---- contacts

    private long relationTime(User me, User u) {
        Like a = likes(me).get(u.id), b = likes(u).get(me.id);
        if (paired(me, u)) {
            return Math.max(a.time, b.time);
        }
        return a != null && a.type == SUPERLIKE ? a.time : b != null && b.type == SUPERLIKE ? b.time : 0;
    }

    private int secondsLeft(User me, User u) {
        return (int) Math.max(0, (relationTime(me, u) + PAIR_WINDOW - System.currentTimeMillis()) / 1000);
    }

    private List<User> contacts(User me) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            long talked = relay.lastTime(me.id, u.id);
            boolean related = relationTime(me, u) > 0 && (talked > 0 || secondsLeft(me, u) > 0);
            Long hidden = me.hidden.get(u.id);
            if (u != me && (related || talked > 0) && (hidden == null || talked > hidden)) {
                list.add(u);
            }
        }
        list.sort((a, b) -> Long.compare(Math.max(relay.lastTime(me.id, b.id), relationTime(me, b)),
                Math.max(relay.lastTime(me.id, a.id), relationTime(me, a))));
        return list;
    }

    private Map<String, Object> contact(User me, User u) {
        return map("userId", u.id, "userName", u.nickName, "photoURL", photo(u),
                "likeType", superLiked(me, u) || superLiked(u, me) ? Integer.valueOf(SUPERLIKE) : paired(me, u) ? Integer.valueOf(LIKE) : null);
    }

    private static String bold(User u) {
        return "<b>" + String.valueOf(u.nickName).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</b>";
    }

    private void message(User u, String html) {
        u.msgs.add(new Object[]{html, System.currentTimeMillis()});
    }

    // ---- POI search for the map search stand-in

    Object searchPoi(JsonObject d) {
        String key = opt(str(d, "keyword"), "").trim();
        double lat = opt(dbl(d, "latitude"), 0d), lon = opt(dbl(d, "longitude"), 0d);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("pois")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "name").contains(key) || str(p, "address").contains(key)) {
                hits.add(map("title", str(p, "name"), "snippet", str(p, "address"), "latitude", dbl(p, "lat"), "longitude", dbl(p, "lon")));
            }
        }
        hits.sort(Comparator.comparingDouble(m -> metres(lat, lon, (Double) m.get("latitude"), (Double) m.get("longitude"))));
        int size = num(d, "pageSize", 10), from = (num(d, "pageNum", 1) - 1) * size;
        return new ArrayList<>(hits.subList(Math.min(Math.max(from, 0), hits.size()), Math.min(Math.max(from, 0) + size, hits.size())));
    }

    // ---- helpers

    private User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Fail(2, "用户不存在");
        }
        return u;
    }

    private static Map<String, Object> page(List<Object> all, int pageNum, int pageSize) {
        int from = Math.min(Math.max(pageNum - 1, 0) * pageSize, all.size());
        return map("list", new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size()))));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> T opt(T value, T fallback) {
        return value == null ? fallback : value;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static int num(JsonObject o, String key, int fallback) {
        return opt(num(o, key), fallback);
    }

    static Double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.get(key) instanceof JsonArray ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static String required(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(2, "缺少参数 " + key);
        }
        return s;
    }
}
