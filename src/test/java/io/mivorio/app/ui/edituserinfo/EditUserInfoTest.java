/*
 * Robolectric tests of the profile editor against TestServer. The filled helper builds a fresh
 * EditUserInfoActivity and sets the nickname. It confirms each picker's dialog with its default
 * value and injects the school and occupation results that the started screens would return.
 * saveToast taps the title bar's save and returns the toast it produced. The tests then compare
 * the server's stored record, or its absence, with the entered values.
 */
package io.mivorio.app.ui.edituserinfo;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.question.MyQuestionActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoTest {

    /** Fills every field but the WeChat id through its picker or its screen's result. */
    private static EditUserInfoActivity filled(String nickName) {
        EditUserInfoActivity a = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        a.mSivNickName.getEditText().setText(nickName);
        // Confirming each dialog without changing it keeps its default. The first test's record
        // shows these defaults as birthday 2000-01-01, height 160, weight 50 and chat style 1.
        for (android.view.View picker : new android.view.View[]{a.mSivBirthday, a.mSivHeight, a.mSivWieght, a.mSivChatStyle}) {
            TestServer.tap(picker);
            TestServer.click(TestServer.dialog(), "确定");
        }
        TestServer.tap(a.mSivSchool);
        // The result is fed back for the intent the tap started, so the school screen itself never
        // runs.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", "复旦大学"));
        // The occupation comes back as a SubItem extra, and its id 301 must reach the server
        // record as occupation.id.
        GetAllOccupation.SubItem teacher = new GetAllOccupation.SubItem();
        teacher.setId(301);
        teacher.setName("教师");
        TestServer.tap(a.mSivOccupation);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", teacher));
        return a;
    }

    private static String saveToast(EditUserInfoActivity a) {
        // The reset keeps an earlier toast from being returned, so the result is null if saving
        // shows no toast.
        ShadowToast.reset();
        TestServer.click(a.titleBar, "保存");
        return ShadowToast.getTextOfLatestToast();
    }

    /** The filled profile is saved on the server, then the questions open. */
    @Test
    public void profileIsSavedThenQuestionsOpen() {
        UserInfo u = TestServer.newUser(Sex.WOMAN);
        EditUserInfoActivity a = filled("小雨");
        a.mSivWechat.getEditText().setText("xiaoyu_96");
        saveToast(a);

        // Saving goes through the server asynchronously, so the test waits until the next screen
        // has been started.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MyQuestionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject r = TestServer.record(u);
        // Strings are read with getAsString, while height, weight, occupation id and chat style
        // are JsonElements printed as bare numbers. One joined string therefore checks all eight
        // fields at once.
        assertEquals("小雨 2000-01-01 160 50 复旦大学 301 1 xiaoyu_96", r.get("nickName").getAsString() + " " + r.get("birthday").getAsString()
                + " " + r.get("height") + " " + r.get("weight") + " " + r.get("school").getAsString() + " "
                + r.getAsJsonObject("occupation").get("id") + " " + r.get("chatStyle") + " " + r.get("wechat").getAsString());
    }

    /** Rules: the nickname must be 2-10 characters and a given WeChat id must match its pattern; nothing is sent otherwise. */
    @Test
    public void nicknameAndWechatAreChecked() {
        UserInfo u = TestServer.newUser(Sex.MAN);
        // Each case builds a new activity with filled(). The empty name and the one-character name
        // are each refused with their own toast.
        assertEquals("请输入昵称！", saveToast(filled("")));
        assertEquals("昵称只能为2～10位", saveToast(filled("林")));
        EditUserInfoActivity a = filled("林木");
        // The nickname is now valid, so only this WeChat id can cause the refusal.
        a.mSivWechat.getEditText().setText("9abcdef");
        assertEquals("请输入正确的微信号！", saveToast(a));
        // After three refused saves, the server record still has no nickname, so nothing was sent.
        assertTrue(TestServer.record(u).get("nickName") == null);
    }
}
