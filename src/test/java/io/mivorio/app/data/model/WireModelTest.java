package io.mivorio.app.data.model;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.util.JsonUtils;

import java.lang.reflect.Type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WireModelTest {

    @Test
    public void resultModelIsSuccessOnlyForCodeZero() {
        Type type = new TypeToken<ResultModel<ResultPage<MsgList.Ret>>>() {}.getType();
        ResultModel<ResultPage<MsgList.Ret>> page = JsonUtils.gson.fromJson(
                "{\"code\":0,\"msg\":\"\",\"data\":{\"list\":[{\"content\":\"<b>hi</b>\",\"time\":\"10:00\"}]}}", type);
        assertTrue(page.isSuccess());
        assertEquals("10:00", page.getData().getList().get(0).getTime());

        ResultModel<?> expired = JsonUtils.gson.fromJson("{\"code\":1000,\"msg\":\"expired\"}", ResultModel.class);
        assertFalse(expired.isSuccess());
        assertEquals("expired", expired.getMsg());
    }

    @Test
    public void pagedRequestCarriesPageSizeAndTheLoggedInUser() {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        user.setToken("t1");
        UserStore.saveUser(user);

        JsonObject json = JsonUtils.gson.toJsonTree(new SearchSchool.Req(2, PageParam.PAGE_SIZE, "school")).getAsJsonObject();
        assertEquals(2, json.get("pageNum").getAsInt());
        assertEquals(PageParam.PAGE_SIZE, json.get("pageSize").getAsInt());
        assertEquals("school", json.get("keyWord").getAsString());
        assertEquals("t1", json.get("token").getAsString());
        assertEquals("u1", json.get("userId").getAsString());
    }
}
