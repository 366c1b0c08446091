/*
 * Shows blocked users in a pull-to-refresh list and lets the user remove one after confirming.
 * Once the presenter is ready, autoRefresh triggers onRefresh, which asks BlackListPresenter to
 * load. The presenter answers through showBlackList, which refills blackList in place. A tap on a
 * row's remove view opens a dialog, and a confirmed removal reaches the screen through
 * showBlackRemoved.
 */
package io.mivorio.app.ui.blacklist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.ui.adapter.BlackListAdapter;
import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.GetBlackList;
import app.blacklist.BlackListPresenter;
import app.blacklist.BlackListPresenterImpl;
import app.blacklist.BlackListView;
import io.mivorio.app.weiget.EmptyView;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends BaseLoadingActivity<BlackListPresenter> implements BlackListView, OnRefreshListener {

    public SmartRefreshLayout mRefreshView;
    public RecyclerView mRvContent;

    /**
     * Handed to the adapter in initViews and later cleared and refilled, never replaced. The click
     * handler indexes it by adapter position, so it must stay in the order the rows are shown.
     */
    public List<GetBlackList.Ret> blackList;

    public BlackListAdapter adapter;

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initViews() {
        blackList = new ArrayList<>();
        adapter = new BlackListAdapter(blackList);
        adapter.setEmptyView(new EmptyView(context));
        mRvContent.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.tv_remove);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                confirmRemove(blackList.get(position));
            }
        });
    }

    @Override
    public void bindListeners() {
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    public BlackListPresenter createPresenter() {
        return new BlackListPresenterImpl(this, this.lifecycleTransformer, this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadBlackList();
    }

    @Override
    public void onPresenterReady(BlackListPresenter presenter) {
        super.onPresenterReady(presenter);
        // autoRefresh shows the header and fires onRefresh, so the first load runs only after a
        // presenter exists to serve it.
        mRefreshView.autoRefresh();
    }

    @Override
    public void showBlackList(List<GetBlackList.Ret> blackList) {
        // A null list means the load failed: the refresh ends as failed and the current entries
        // stay. An empty list counts as success, clears the rows and lets the EmptyView appear.
        mRefreshView.finishRefresh(blackList != null);
        if (blackList != null) {
            this.blackList.clear();
            this.blackList.addAll(blackList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBlackRemoved(GetBlackList.Ret model) {
        // Removes by the entry object rather than by index, so the right row is found even if
        // positions changed while the request ran.
        adapter.remove(model);
    }

    public final void confirmRemove(GetBlackList.Ret model) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context).setTitle("确定将对方移除黑名单？").addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
            dialog.dismiss();
        }).addAction(0, "确定", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, which) -> {
            // Only the confirm action calls the presenter, and the list changes only when
            // showBlackRemoved is called back.
            presenter.removeFromBlackList(model);
            dialog.dismiss();
        });
        builder.show();
    }
}
