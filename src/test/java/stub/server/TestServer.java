package stub.server;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import app.user.UserStore;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The REST stand-in, started once per test JVM on a free port, with api.base.url pointed at it. */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }

    /** The SMS code the server made for this phone (it prints it and sends none). */
    public static String smsCode(String phone) {
        return get().store.codes.get(phone);
    }

    private static final AtomicLong PHONES = new AtomicLong(13700000000L);

    /** A phone number that no user has yet. */
    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    private static Object call(UserInfo u, String op, Object... kv) {
        Store s = get().store;
        Map<String, Object> d = Store.map(kv);
        if (u != null) {
            d.put("token", u.getToken());
        }
        synchronized (s) {
            return s.call(op, Store.GSON.toJsonTree(d).getAsJsonObject());
        }
    }

    /** A new user logged in by SMS on the server and saved in the app's UserStore; with a sex, past the sex choice. */
    public static UserInfo newUser(Sex sex) {
        return newUser(sex, false);
    }

    /** As newUser(sex), and past the face check when faceChecked. */
    public static UserInfo newUser(Sex sex, boolean faceChecked) {
        String phone = String.valueOf(PHONES.incrementAndGet());
        call(null, "user/v1/send-code", "phone", phone);
        Map<?, ?> r = (Map<?, ?>) call(null, "user/v1/login-by-phone", "phone", phone, "code", smsCode(phone));
        UserInfo u = new UserInfo();
        u.setUserId((String) r.get("userId"));
        u.setToken((String) r.get("token"));
        u.setImToken((String) r.get("imToken"));
        u.setStep(RegistStep.NO_SEX);
        if (sex != null) {
            call(u, "user-reg/v1/reg-choose-sex", "sex", sex.value);
            user(u).faces = faceChecked;
            u.setSex(sex);
        }
        UserStore.saveUser(u);
        return u;
    }

    /** Gives the user a chosen photo and a saved profile on the server, as the photo and profile screens do. */
    public static void addPhotoAndProfile(UserInfo u) {
        String key = "u/" + u.getUserId() + "/album/fixture.png";
        get().store.files.put("/stub-bucket/" + key, new byte[]{1});
        Map<?, ?> ret = (Map<?, ?>) call(u, "user-reg/v1/reg-upload-photo", "images", Arrays.asList(Store.map("bucket", "stub-bucket", "objectKey", key)));
        Object id = ((Map<?, ?>) ((List<?>) ret.get("imageInfos")).get(0)).get("id");
        call(u, "user-reg/v1/reg-choose-photo", "photoIds", Arrays.asList(id));
        call(u, "user-reg/v1/reg-save-user-info", "nickName", "小林", "birthday", "1995-05-05");
    }

    /** A new man through registration up to verification (photo, profile, an answer): NO_AUTH on the server and in the app. */
    public static UserInfo newManToVerify() {
        UserInfo u = newUser(Sex.MAN);
        addPhotoAndProfile(u);
        call(u, "user-reg/v1/reg-question-answer", "answers", Arrays.asList(Store.map("id", 2, "answer", "饺子")));
        u.setStep(RegistStep.NO_AUTH);
        UserStore.saveUser(u);
        return u;
    }

    /** A new folder with one picture file, for the picture stand-ins' gallery.dir and camera.dir. */
    public static String pictureDir() {
        try {
            Path dir = Files.createTempDirectory("pics");
            Files.write(dir.resolve("a.png"), new byte[]{1});
            return dir.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Store.User user(UserInfo u) {
        return get().store.users.get(u.getUserId());
    }

    /** The server's record of the user, as JSON (fields of Store.User). */
    public static JsonObject record(UserInfo u) {
        synchronized (get().store) {
            return Store.GSON.toJsonTree(user(u)).getAsJsonObject();
        }
    }

    /** A seed user (ids 10001-10008) logged in on the server by its phone, for calls as that user. */
    public static UserInfo seedUser(String id) {
        Map<?, ?> r = (Map<?, ?>) call(null, "user/v1/login-quick", "aliToken", "phone:" + get().store.users.get(id).phone);
        UserInfo u = new UserInfo();
        u.setUserId(id);
        u.setToken((String) r.get("token"));
        u.setImToken((String) r.get("imToken"));
        return u;
    }

    /** One IM relay call as the user, e.g. "send" with "to" and "message" (a map of the relay's message fields). */
    public static JsonElement im(UserInfo u, String op, Object... kv) {
        Store s = get().store;
        Map<String, Object> b = Store.map(kv);
        b.put("userID", u.getUserId());
        b.put("userSig", u.getImToken());
        synchronized (s) {
            return Store.GSON.toJsonTree(s.relay.call(op, Store.GSON.toJsonTree(b).getAsJsonObject()));
        }
    }

    /** Puts a file on the server; answers its GET URL. */
    public static String file(String name, byte[] body) {
        get().store.files.put("/app/files/" + name, body);
        return get().baseUrl() + "files/" + name;
    }

    /** Runs the main looper's posted work until the condition holds (replies land there from io threads); at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps the shown view under the root whose text is the given text (else the first that holds it). */
    public static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        View view = found.get(0);
        for (View v : found) {
            view = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : view;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent(); // a tap lands on the nearest clickable holder
        }
        tap(view);
    }

    /** Clicks the view and runs the posted work (ButterKnife's click debounce is re-armed by a posted runnable). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the dialog shown last shows the text. */
    public static boolean dialogShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            dialog().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The user (a seed user's id too) likes (1), dislikes (-1) or super-likes (2) the other through recommend-ctrl. */
    public static void act(String fromId, String toId, int likeType) {
        call(seedUser(fromId), "meet/v1/recommend-ctrl", "id", toId, "likeType", likeType);
    }

    /** As act(fromId, ...), with the signed-in user's own token (no new login). */
    public static void act(UserInfo from, String toId, int likeType) {
        call(from, "meet/v1/recommend-ctrl", "id", toId, "likeType", likeType);
    }

    /** The user dislikes everyone of the other sex, so that the server has nobody left to recommend. */
    public static void dislikeAll(UserInfo u) {
        List<Store.User> all;
        synchronized (get().store) {
            all = new ArrayList<>(get().store.users.values());
        }
        for (Store.User o : all) {
            if (o.sex != null && !o.sex.equals(user(u).sex)) {
                call(u, "meet/v1/recommend-ctrl", "id", o.id, "likeType", -1);
            }
        }
    }

    /** One API call as the user, through the server's own rules, e.g. "user/v1/update-user-blacklist". */
    public static Object as(UserInfo u, String op, Object... kv) {
        return call(u, op, kv);
    }

    /** Sets how many super-likes the user has left on the server. */
    public static void superLikes(UserInfo u, int count) {
        synchronized (get().store) {
            user(u).superLikes = count;
        }
    }

    private static JsonObject seedUpdate;

    /** Publishes a newer version whose download is this apk with this md5; a null apk goes back to the seed's answer. */
    public static void appUpdate(byte[] apk, String md5) {
        Store s = get().store;
        synchronized (s) {
            try {
                java.lang.reflect.Field f = Store.class.getDeclaredField("seed");
                f.setAccessible(true);
                JsonObject seed = (JsonObject) f.get(s);
                seedUpdate = seedUpdate == null ? seed.getAsJsonObject("appUpdate").deepCopy() : seedUpdate;
                JsonObject a = seedUpdate.deepCopy();
                if (apk != null) {
                    a.addProperty("versionCode", a.get("versionCode").getAsInt() + 1);
                    a.addProperty("versionName", "9.9.9");
                    a.addProperty("downloadUrl", file("update.apk", apk));
                    a.addProperty("md5", md5);
                }
                seed.add("appUpdate", a);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The user sends a text to the other over the server's IM relay, as a second app would. */
    public static void imSend(UserInfo from, UserInfo to, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("userID", from.getUserId());
        b.addProperty("userSig", from.getImToken());
        b.addProperty("to", to.getUserId());
        JsonObject m = new JsonObject();
        m.addProperty("elemType", 1);
        m.addProperty("text", text);
        b.add("message", m);
        synchronized (get().store) {
            get().store.relay.call("send", b);
        }
    }

    /** Adds system messages (HTML) to the user's list on the server. */
    public static void systemMessages(UserInfo u, String... html) {
        synchronized (get().store) {
            for (String h : html) {
                user(u).msgs.add(new Object[]{h, System.currentTimeMillis()});
            }
        }
    }
}
