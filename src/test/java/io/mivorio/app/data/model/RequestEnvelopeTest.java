package io.mivorio.app.data.model;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppContext;
import io.mivorio.app.data.entity.LoginByPhone;
import io.mivorio.app.data.entity.LoginResult;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.util.JsonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RequestEnvelopeTest {

    /** The server's side of the contract: recompute the signature from the parsed body. */
    private static String serverSign(JsonObject body) throws Exception {
        Gson gson = new Gson();
        JsonObject d = body.getAsJsonObject("d");
        String text = gson.toJson(body.get("data")) + gson.toJson(body.get("device"))
                + d.get("r").getAsString() + d.get("t").getAsString() + "io.mivorio.app";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    private static JsonObject send(Application app, Object data) {
        return new JsonParser().parse(ReqModel.newInstance(app).setData(data).toSign().toString()).getAsJsonObject();
    }

    @Test
    public void signedEnvelopeVerifiesOnTheServerAndTamperingBreaksIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);

        JsonObject body = send(app, new LoginByPhone("86", "13800000000", "123456"));
        assertEquals("123456", body.getAsJsonObject("data").get("code").getAsString());
        assertEquals(20, body.getAsJsonObject("d").get("r").getAsString().length());
        assertEquals(serverSign(body), body.get("s").getAsString());

        body.getAsJsonObject("data").addProperty("code", "654321");
        assertNotEquals(serverSign(body), body.get("s").getAsString());

        JsonObject noData = send(app, null);
        assertFalse(noData.has("data"));
        assertEquals(serverSign(noData), noData.get("s").getAsString());
    }

    @Test
    public void enumsTravelAsTheirValueAndDatesAsDays() {
        LoginResult result = new LoginResult();
        result.sex = Sex.WOMAN;
        result.step = RegistStep.NO_AUTH;
        assertEquals("{\"sex\":2,\"step\":4}", JsonUtils.toJson(result));

        LoginResult read = JsonUtils.fromJson("{\"sex\":1,\"step\":20}", LoginResult.class);
        assertEquals(Sex.MAN, read.getSex());
        assertEquals(RegistStep.FINISH, read.getStep());
        assertNull(JsonUtils.fromJson("{\"sex\":9}", LoginResult.class).getSex());
        assertNull(JsonUtils.fromJson("{not json", LoginResult.class));

        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(1999, Calendar.FEBRUARY, 3);
        assertEquals("\"1999-02-03\"", JsonUtils.toJson(day.getTime()));
        assertEquals(day.getTime(), JsonUtils.fromJson("\"1999-02-03\"", Date.class));
    }
}
