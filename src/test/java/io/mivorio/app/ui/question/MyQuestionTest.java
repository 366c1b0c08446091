/*
 * Robolectric tests of MyQuestionActivity, the question step of registration. open() creates a
 * TestServer user of the given sex with a photo and profile. It then waits until six questions are
 * loaded and row 1 is bound, so tests can reach row 1's answer field. save() clears the toast
 * record and taps the title bar's "保存", so each check reads only a toast from that save. After a
 * successful save the man is left at step NO_AUTH and sent to AuthGuideActivity, and the woman's
 * step becomes FINISH.
 */
package io.mivorio.app.ui.question;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.adapter.QuestionAdapter;
import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.guide.AuthGuideActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyQuestionTest {

    private static MyQuestionActivity open(Sex sex) {
        UserInfo u = TestServer.newUser(sex, true);
        TestServer.addPhotoAndProfile(u);
        MyQuestionActivity a = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        TestServer.await(() -> a.questions.size() == 6 && a.mRvContent.findViewHolderForAdapterPosition(1) != null);
        return a;
    }

    private static QuestionAdapter.QuestionViewHolder row(MyQuestionActivity a, int position) {
        return (QuestionAdapter.QuestionViewHolder) a.mRvContent.findViewHolderForAdapterPosition(position);
    }

    private static void save(MyQuestionActivity a) {
        // Without the reset, a toast from an earlier save could make the next assertion pass on
        // its own.
        ShadowToast.reset();
        TestServer.click(a.titleBar, "保存");
    }

    /** Options picked in the dialog are joined with "、", text answers kept; saved, a man waits for authentication, then the auth guide. */
    @Test
    public void answersAreJoinedSavedAndLeadToAuthGuide() {
        MyQuestionActivity a = open(Sex.MAN);
        // Row 0 opens an options dialog. The picks 宅家 then 户外运动 are joined with "、" in tap order
        // once "确定" is clicked.
        TestServer.tap(row(a, 0).itemView.findViewById(R.id.tv_add));
        TestServer.await(() -> TestServer.dialogShows("户外运动"));
        TestServer.click(TestServer.dialog(), "宅家");
        TestServer.click(TestServer.dialog(), "户外运动");
        TestServer.click(TestServer.dialog(), "确定");
        row(a, 1).answerInput.setText("火锅");
        save(a);

        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(AuthGuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject answers = TestServer.record(UserStore.getUser()).getAsJsonObject("answers");
        // Answers are keyed by question id as strings. Comparing the whole JSON text also proves
        // that no other question was saved.
        assertEquals("{\"1\":\"宅家、户外运动\",\"2\":\"火锅\"}", answers.toString());
        assertEquals(RegistStep.NO_AUTH, UserStore.getUser().getStep());
        // The saved profile belongs to the same user as the stored account.
        assertEquals(UserStore.getUser().getUserId(), UserStore.getProfile().getUserId());
    }

    /** Rules: saving needs one non-blank answer; a woman's registration is then finished. */
    @Test
    public void saveNeedsAnAnswerAndAWomanIsFinished() {
        MyQuestionActivity a = open(Sex.WOMAN);
        // Both an empty form and a whitespace-only answer are refused with the same toast.
        save(a);
        assertEquals("请至少回答一个问题！", ShadowToast.getTextOfLatestToast());
        row(a, 1).answerInput.setText("  ");
        save(a);
        assertEquals("请至少回答一个问题！", ShadowToast.getTextOfLatestToast());

        row(a, 1).answerInput.setText("饺子");
        save(a);
        // Waits for the next screen to start, because the step is checked only after the save has
        // gone through.
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(RegistStep.FINISH, UserStore.getUser().getStep());
    }
}
