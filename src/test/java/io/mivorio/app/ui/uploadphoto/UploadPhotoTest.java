package io.mivorio.app.ui.uploadphoto;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.user.UserStore;
import io.mivorio.app.R;
import io.mivorio.app.data.model.UserInfo;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.edituserinfo.EditUserInfoActivity;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadPhotoTest {

    @Before
    public void gallery() {
        System.setProperty("gallery.dir", TestServer.pictureDir());
    }

    @After
    public void noGallery() {
        System.clearProperty("gallery.dir");
    }

    private UploadPhotoActivity pickFirstPhoto() {
        UploadPhotoActivity a = Robolectric.buildActivity(UploadPhotoActivity.class).setup().get();
        TestServer.tap(a.mUpv1.findViewById(R.id.sfl_ctrl));
        TestServer.await(() -> a.mUpv1.mTvScore.getVisibility() == View.VISIBLE);
        return a;
    }

    /** A picked picture is uploaded and registered, shows its score, and Next chooses it and opens the profile. */
    @Test
    public void pickedPhotoIsScoredAndChosen() {
        // after the user before logs out, uploads go to this user's own folder
        TestServer.newUser(Sex.MAN, true);
        pickFirstPhoto();
        UserStore.clearUser();
        UserInfo u = TestServer.newUser(Sex.MAN, true);
        UploadPhotoActivity a = pickFirstPhoto();
        assertTrue(a.mUpv1.photo.imageInfo.url.contains("/u/" + u.getUserId() + "/"));
        assertTrue(a.mUpv1.mTvScore.getText().toString().startsWith("颜值"));
        assertEquals(View.VISIBLE, a.mUpv1.mTvHint.getVisibility());
        assertTrue(a.mBtnNext.isEnabled());

        // a new pick hides the old score until the new photo is scored
        TestServer.tap(a.mUpv1.findViewById(R.id.sfl_ctrl));
        assertEquals(View.INVISIBLE, a.mUpv1.mTvScore.getVisibility());
        TestServer.await(() -> a.mUpv1.mTvScore.getVisibility() == View.VISIBLE && a.mBtnNext.isEnabled());

        TestServer.tap(a.mBtnNext);
        TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(EditUserInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, TestServer.record(u).getAsJsonArray("photos").size());
    }

    /** Rule: a photo that is not the user's own enables Next for a woman but not for a man. */
    @Test
    public void nextNeedsAnOwnPhotoOnlyForMen() {
        for (Sex sex : Sex.values()) {
            TestServer.newUser(sex, false);
            UploadPhotoActivity a = pickFirstPhoto();
            assertEquals("非本人照片", a.mUpv1.mTvScore.getText().toString());
            assertEquals(sex == Sex.WOMAN, a.mBtnNext.isEnabled());
        }
    }
}
