/*
 * Two-level occupation picker. The first list shows groups and the second shows the selected
 * group's sub-items. Tapping a sub-item returns it to the caller as the "data" extra with
 * RESULT_OK. Callers open it through start with their current choice, which initData reads from
 * the intent or, after recreation, from saved state. When the presenter delivers the groups,
 * showOccupations preselects the group and sub-item that match that choice.
 */
package io.mivorio.app.ui.occupation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.occupation.OccupationPresenter;
import app.occupation.OccupationPresenterImpl;
import app.occupation.OccupationView;
import app.ui.adapter.OccupationChildAdapter;
import app.ui.adapter.OccupationParentAdapter;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseOccupationActivity extends BaseLoadingActivity<OccupationPresenter> implements OccupationView {
    public RecyclerView mRvContent1;
    public RecyclerView mRvContent2;

    public OccupationParentAdapter parentAdapter;
    public List<GetAllOccupation.Ret> parentItems;

    public OccupationChildAdapter childAdapter;
    public List<GetAllOccupation.SubItem> childItems;

    /**
     * Starts as the caller's choice. Once found in the loaded data, it is replaced by the equal
     * instance from there.
     */
    public GetAllOccupation.SubItem selectedItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_occupation;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void initViews() {
        parentItems = new ArrayList<>();
        childItems = new ArrayList<>();
        parentAdapter = new OccupationParentAdapter(parentItems);
        mRvContent1.setAdapter(parentAdapter);
        childAdapter = new OccupationChildAdapter(childItems);
        mRvContent2.setAdapter(childAdapter);
        parentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A group tap clears the child highlight and refills the same childItems list the
                // child adapter holds, so notifyDataSetChanged is enough to show the new
                // sub-items.
                parentAdapter.setSelectedPosition(position);
                childAdapter.setSelectedPosition(-1);
                childItems.clear();
                childItems.addAll(parentItems.get(position).getSubs());
                childAdapter.notifyDataSetChanged();
            }
        });
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                childAdapter.setSelectedPosition(position);
                Intent intent = new Intent();
                // The returned sub-item comes from the selected group's list at the tapped
                // position. This matches the tapped row because childItems was filled from that
                // same group.
                intent.putExtra("data", parentAdapter.getSelectedItem().getSubs().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only selectedItem is saved, not the taps since, so after recreation the preselection is
        // worked out again from it.
        outState.putSerializable("data", selectedItem);
    }

    @Override
    public void bindListeners() {
        addLoadingView();
        mRvContent1.setLayoutManager(new LinearLayoutManager(context));
        mRvContent1.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRvContent2.setLayoutManager(new LinearLayoutManager(context));
        mRvContent2.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadOccupations();
    }

    @Override
    public OccupationPresenterImpl createPresenter() {
        return new OccupationPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public void onPresenterReady(OccupationPresenter presenter) {
        super.onPresenterReady(presenter);
        // onRetry also makes the first load, so the first request and later retries take the same
        // path.
        onRetry();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            selectedItem = (GetAllOccupation.SubItem) savedInstanceState.getSerializable("data");
        } else {
            // Null when the caller passed no choice; the first group is then shown with no
            // sub-item highlighted.
            selectedItem = (GetAllOccupation.SubItem) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    public void showOccupations(List<GetAllOccupation.Ret> occupations) {
        parentItems.clear();
        parentItems.addAll(occupations);
        parentAdapter.notifyDataSetChanged();
        // Stays 0, the first group, when there is no choice or no group contains it.
        int groupPosition = 0;
        // find the group holding the preselected item
        if (selectedItem != null) {
            GetAllOccupation.Ret parentItem = null;
            for(GetAllOccupation.Ret group : occupations) {
                for (GetAllOccupation.SubItem child : group.getSubs()) {
                    if (selectedItem.equals(child)) {
                        selectedItem = child;
                        parentItem = group;
                        // break leaves only the inner loop; the parentItem check below leaves the
                        // outer one.
                        break;
                    }
                }
                if(parentItem != null) {
                    break;
                }
            }
            if (parentItem != null) {
                groupPosition = occupations.indexOf(parentItem);
            }
        }
        parentAdapter.setSelectedPosition(groupPosition);
        // When the adapter returns no selected group, the child list and its highlight are left
        // untouched.
        GetAllOccupation.Ret parent = parentAdapter.getSelectedItem();
        int childPosition = -1;
        if (selectedItem != null && parent != null) {
            // Example: for groups A and B, with a choice equal to B's third sub-item,
            // groupPosition is 1 and childPosition is 2. With no match, group 0 is shown and
            // childPosition stays -1, the same value a group tap uses to clear the highlight.
            childPosition = parent.getSubs().indexOf(selectedItem);
        }
        if (parent != null) {
            childAdapter.setSelectedPosition(childPosition);
            childItems.clear();
            childItems.addAll(parent.getSubs());
            childAdapter.notifyDataSetChanged();
        }
    }

    public static void start(Activity activity, int requestCode, GetAllOccupation.SubItem selectedItem) {
        Intent starter = new Intent(activity, ChooseOccupationActivity.class);
        starter.putExtra("data", selectedItem);
        activity.startActivityForResult(starter, requestCode);
    }
}
