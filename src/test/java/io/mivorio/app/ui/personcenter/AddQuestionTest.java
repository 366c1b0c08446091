/*
 * Robolectric tests of AddQuestionActivity opened in two ways. Opened bare, as from Mine, the
 * screen saves the answers to TestServer and shows a toast when confirm is tapped. Opened with the
 * intent PersonCenterActivity starts, confirm finishes the screen with a result that the editor
 * counts. Both tests build the activity through recreate(), so the question list must survive the
 * activity being recreated. Rows are reached with LikeListTest.row.
 */
package io.mivorio.app.ui.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.weiget.TagGroup;
import stub.server.TestServer;

import java.util.Arrays;
import java.util.Map;

import static io.mivorio.app.ui.likelist.LikeListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddQuestionTest {

    /** From Mine: questions load unanswered first, again when the screen is recreated; removing answer tags and confirming saves the answers. */
    @Test
    public void standaloneRemovesTagsAndSaves() {
        UserInfo u = TestServer.newManToVerify();
        // Answers are sent to the server before the screen opens. "看展、旅行" is stored for question
        // 1, so its row is expected to show two tags.
        TestServer.as(u, "user-reg/v1/reg-question-answer", "answers",
                Arrays.asList(Map.of("id", 1, "answer", "看展、旅行"), Map.of("id", 3, "answer", "认真恋爱")));
        AddQuestionActivity a = Robolectric.buildActivity(AddQuestionActivity.class).setup().recreate().get();
        TestServer.await(() -> a.questions.size() == 6);
        assertTrue(a.confirmButton.isEnabled());
        // Unanswered questions come first: the answered ids 1 and 3 sit at positions 3 and 5 of 6.
        assertEquals(1, a.questions.get(3).getId());
        assertEquals(3, a.questions.get(5).getId());

        // Removing the first tag leaves 旅行 for question 1 and no tag at all for question 3.
        removeFirstTag(a, 3);
        removeFirstTag(a, 5);
        assertEquals(Arrays.asList("旅行"), a.questions.get(3).getMyAnswer());

        TestServer.tap(a.confirmButton);
        TestServer.await(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject answers = TestServer.record(u).getAsJsonObject("answers");
        // Question 1 is saved with its one remaining tag. Question 3 has lost its only tag, so it
        // no longer appears among the saved answers.
        assertEquals("旅行", answers.get("1").getAsString());
        assertEquals("饺子", answers.get("2").getAsString());
        assertFalse(answers.has("3"));
    }

    private static void removeFirstTag(AddQuestionActivity a, int position) {
        // The close icon sits on each tag view, and the first tag is at index 0 of tagViews.
        TagGroup tags = row(a.mRvContent, position).findViewById(R.id.tag_group);
        TestServer.tap(tags.tagViews.get(0).findViewById(R.id.iv_close));
    }

    /** From the profile editor (also after the screen is recreated): a typed answer comes back as the result and the editor counts it. */
    @Test
    public void fromPersonCenterReturnsTheAnswers() {
        TestServer.newManToVerify();
        PersonCenterActivity pc = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        TestServer.await(() -> pc.userInfo != null);
        TestServer.tap(pc.findViewById(R.id.tv_qa_add));
        // The intent the editor started is reused to build the question screen, so the screen runs
        // as if opened from the editor.
        Intent open = shadowOf(pc).getNextStartedActivity();

        AddQuestionActivity a = Robolectric.buildActivity(AddQuestionActivity.class, open).setup().recreate().get();
        assertEquals(6, a.questions.size());
        ((EditText) row(a.mRvContent, 3).findViewById(R.id.tv_content)).setText("三体");
        TestServer.tap(a.confirmButton);
        assertTrue(a.isFinishing());
        // Robolectric does not pass the result between the two activities by itself, so the result
        // intent is handed to the editor with the intent that started the screen.
        shadowOf(pc).receiveResult(open, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        // The typed answer makes two of the six questions answered, and the editor marks itself
        // modified.
        assertEquals("我的问答（2/6）", pc.mTvQaTitle.getText().toString());
        assertTrue(pc.modified);
    }
}
