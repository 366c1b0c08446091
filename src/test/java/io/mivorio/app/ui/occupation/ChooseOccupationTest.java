/*
 * Robolectric test of ChooseOccupationActivity's two-level list, loaded from TestServer. The
 * current occupation goes into the start intent as a SubItem holding only its id. The activity
 * must find the group and row for that id and select them. Tapping a group and then a row puts the
 * picked SubItem into the result intent as the data extra.
 */
package io.mivorio.app.ui.occupation;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.mivorio.app.data.entity.GetAllOccupation;
import stub.server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChooseOccupationTest {

    /**
     * Rows exist only after the RecyclerView has bound a holder for the position, so the helper
     * waits for it before tapping the row's itemView.
     */
    private static void tapRow(RecyclerView list, int position) {
        TestServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        TestServer.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The two-level list loads with the current occupation preselected; the picked one is handed back. */
    @Test
    public void currentIsPreselectedAndPickedIsHandedBack() {
        TestServer.get();
        GetAllOccupation.SubItem current = new GetAllOccupation.SubItem();
        // Only the id is set. The expected group 教育 and row 学生 both have to come from the list the
        // server sends.
        current.setId(302);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseOccupationActivity.class).putExtra("data", current);
        ChooseOccupationActivity a = Robolectric.buildActivity(ChooseOccupationActivity.class, intent).setup().get();
        TestServer.await(() -> !a.parentItems.isEmpty());
        assertEquals("教育", a.parentAdapter.getSelectedItem().getName());
        assertEquals("学生", a.childItems.get(a.childAdapter.selectedPosition).getName());

        // Group 3 and then its row 1 give occupation 402, 护士.
        tapRow(a.mRvContent1, 3);
        tapRow(a.mRvContent2, 1);
        GetAllOccupation.SubItem picked = (GetAllOccupation.SubItem) shadowOf(a).getResultIntent().getSerializableExtra("data");
        assertEquals(402, picked.getId());
        assertEquals("护士", picked.getName());

        // an empty list from the server, with the picked one selected, shows no groups
        a.showOccupations(new java.util.ArrayList<>());
        assertEquals(0, a.parentItems.size());
    }
}
