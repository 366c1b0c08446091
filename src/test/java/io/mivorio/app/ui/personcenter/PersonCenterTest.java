/*
 * Robolectric tests of PersonCenterActivity, the profile editor, plus two static helpers that
 * other test classes import. tapInDialog lays out the latest dialog and taps the clickable view
 * that holds a given text. all collects views of a type depth-first. open() blocks until the
 * activity has its userInfo from TestServer. One test sets the gallery.dir system property to
 * TestServer.pictureDir(), and noGallery clears it after each test so it cannot reach later tests.
 */
package io.mivorio.app.ui.personcenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import stub.server.TestServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static io.mivorio.app.ui.likelist.LikeListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {

    @After
    public void noGallery() {
        System.clearProperty("gallery.dir");
    }

    private static PersonCenterActivity open() {
        PersonCenterActivity a = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        TestServer.await(() -> a.userInfo != null);
        return a;
    }

    /** The profile loads; a picked height and an added photo are kept by the server after leaving with "保存". */
    @Test
    public void editedProfileIsSavedWhenLeaving() {
        UserInfo u = TestServer.newManToVerify();
        System.setProperty("gallery.dir", TestServer.pictureDir());
        PersonCenterActivity a = open();
        assertEquals("小林", a.mInfoViews.get(0).getContentValue());
        assertEquals("1995-05-05", a.mInfoViews.get(1).getContentValue());

        TestServer.tap(a.findViewById(R.id.siv_height));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's value is the height minus 140, so setValue(35) picks 175 and the row then
        // shows "175 cm".
        all(picker.getWindow().getDecorView(), NumberPicker.class).get(0).setValue(175 - 140);
        TestServer.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("175 cm", a.mInfoViews.get(2).getContentValue());

        // Row 1 is the slot after the single existing photo. Idling the looper for 200 ms runs the
        // delayed work before the test waits for two photos.
        TestServer.tap(row(a.mRvPhoto, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestServer.await(() -> a.photos.size() == 2);

        // With unsaved changes, finish() shows a save dialog instead of finishing, which is why
        // isFinishing stays false.
        a.finish();
        assertFalse(a.isFinishing());
        TestServer.click(TestServer.dialog(), "保存");
        // modified is cleared once the save completes, and only then is the server record read.
        TestServer.await(() -> !a.modified);
        JsonObject saved = TestServer.record(u);
        assertEquals(175, saved.get("height").getAsInt());
        assertEquals(2, saved.getAsJsonArray("photos").size());
    }

    /** Rules: the last photo is not deleted; a nickname under 2 characters is not saved. */
    @Test
    public void lastPhotoAndShortNicknameAreRefused() {
        UserInfo u = TestServer.newManToVerify();
        PersonCenterActivity a = open();
        // Deleting the only photo is confirmed in the sheet but refused with a toast, and the list
        // keeps its one photo.
        TestServer.tap(row(a.mRvPhoto, 0));
        tapInDialog("确认");
        assertEquals("至少保留一张照片！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, a.photos.size());

        // A one-character nickname fails the length check on save, and the server record keeps 小林.
        a.mInfoViews.get(0).getEditText().setText("林");
        TestServer.click(a.titleBar, "保存");
        assertEquals("昵称长度为2～10", ShadowToast.getTextOfLatestToast());
        assertEquals("小林", TestServer.record(u).get("nickName").getAsString());
    }

    /** Lays out the dialog shown last and taps the clickable view that holds the exact text (list and grid sheets). */
    public static void tapInDialog(String text) {
        View root = TestServer.dialog();
        // Raw ints are passed as MeasureSpecs. Their mode bits are zero, so this is UNSPECIFIED
        // with those sizes, and the layout then places the root at 1080 by 1920.
        root.measure(1080, 1920);
        root.layout(0, 0, 1080, 1920);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text case-insensitively as a substring, so the exact
        // equality below skips views whose text only contains the wanted text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.equals(((TextView) v).getText().toString())) {
                // Climbs to the nearest clickable ancestor, because list and grid rows may handle
                // the click on their container rather than on the text.
                while (!v.isClickable()) {
                    v = (View) v.getParent();
                }
                TestServer.tap(v);
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The views of the type under the root, in layout order. */
    public static <T extends View> List<T> all(View v, Class<T> type) {
        // Pre-order: a matching view is added before its children, and children are visited in
        // index order. A view that is not a ViewGroup returns at most itself, because the loop
        // condition fails at once.
        List<T> found = new ArrayList<>();
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return found;
    }
}
