/*
 * Robolectric tests of SearchSchoolActivity against TestServer. Typing into mEtInput starts a
 * search, and onLoadMore adds the next page to schools. Tapping a row or the title bar's "确定" sets
 * the data extra of the result intent.
 */
package io.mivorio.app.ui.searchschool;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchSchoolTest {

    private static SearchSchoolActivity open() {
        TestServer.get();
        return Robolectric.buildActivity(SearchSchoolActivity.class).setup().get();
    }

    /** Typing searches, load more appends the next pages, and a tapped school is handed back. */
    @Test
    public void typedKeywordIsSearchedPagedAndPicked() {
        SearchSchoolActivity a = open();
        // A page size of 5, set before typing, makes the pages fill the list to 5 and then 10. A
        // last page of 2 brings it to 12, so 12 schools match the keyword.
        a.pageSize = 5;
        a.mEtInput.setText("university");
        TestServer.await(() -> a.schools.size() == 5);
        a.onLoadMore(a.mRefresh);
        TestServer.await(() -> a.schools.size() == 10);
        a.onLoadMore(a.mRefresh);
        TestServer.await(() -> a.schools.size() == 12);

        // The row must be bound before its itemView can be tapped.
        TestServer.await(() -> a.mRvContent.findViewHolderForAdapterPosition(1) != null);
        TestServer.tap(a.mRvContent.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("清华大学", shadowOf(a).getResultIntent().getStringExtra("data"));
    }

    /** "确定" hands back the typed text as it is. */
    @Test
    public void confirmHandsBackTheTypedText() {
        SearchSchoolActivity a = open();
        // Text that matches no listed school is still handed back exactly as typed.
        a.mEtInput.setText("山间小学");
        TestServer.click(a.titleBar, "确定");
        assertEquals("山间小学", shadowOf(a).getResultIntent().getStringExtra("data"));
    }
}
