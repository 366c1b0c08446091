/*
 * Shows a paged, pull-to-refresh list loaded by loadBrowsedList, reusing the like-list adapter,
 * presenter and view contract. The first load starts from onPresenterReady via autoRefresh.
 * Pull-down asks for page 1 and pull-up asks for the page after pageIndex. showBrowsedList either
 * replaces or appends the rows and moves pageIndex. Row taps open UserIndexActivity and the chat
 * button opens ChatActivity directly. The super-like button goes through the presenter, whose
 * reply arrives in showLikeItem.
 */
package io.mivorio.app.ui.browsedhistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.ui.adapter.LikeAdapter;
import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.GetBrowsedList;
import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.ResultPage;
import app.likelist.LikeListPresenter;
import app.likelist.LikeListPresenterImpl;
import app.likelist.LikeListView;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.userindex.UserIndexActivity;
import io.mivorio.app.weiget.EmptyView;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class BrowsedHistoryActivity extends BaseLoadingActivity<LikeListPresenter> implements OnRefreshLoadMoreListener, LikeListView {

    public SmartRefreshLayout mRefreshView;
    public RecyclerView mRvContent;

    public LikeAdapter adapter;
    public List<GetLikeList.Ret> dataList;
    /**
     * Number of the last page shown. It moves only when a page arrives, so a failed load-more asks
     * for the same next page again.
     */
    public int pageIndex = 1;

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browsed_history;
    }

    @Override
    public void initViews() {
        dataList = new ArrayList<>();
        adapter = new LikeAdapter(dataList);
        adapter.setEmptyView(new EmptyView(context));
        mRvContent.setAdapter(adapter);
        adapter.addChildClickViewIds(
                R.id.btn_chat,
                R.id.btn_super_like
        );
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                GetLikeList.Ret item = dataList.get(position);
                switch (view.getId()) {
                    case R.id.btn_super_like:
                        // The row is not changed here; showLikeItem redraws it and opens the chat
                        // when the presenter reports back.
                        presenter.superLike(item);
                        break;
                    case R.id.btn_chat:
                        ChatActivity.start(context, new ChatModel(item.getUserId(), item.getNickName(), item.getPhoto()));
                    default:
                        break;

                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                UserIndexActivity.start(context, dataList.get(position).getUserId());
            }
        });
    }

    @Override
    public void bindListeners() {
        mRefreshView.setOnRefreshLoadMoreListener(this);
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Always asks for page 1, and pageIndex is reset only when that page actually arrives.
        presenter.loadBrowsedList(true, 1);
    }

    @Override
    public LikeListPresenter createPresenter() {
        return new LikeListPresenterImpl(this, this.lifecycleTransformer, this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BrowsedHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showBrowsedList(boolean isRefresh, ResultPage<GetBrowsedList.Ret> browsedListPage) {
        // A null page means the request failed: the matching refresh or load-more ends as failed,
        // and both dataList and pageIndex stay as they were.
        if (browsedListPage != null) {
            if (isRefresh) {
                dataList.clear();
            }
            dataList.addAll(browsedListPage.getList());
            adapter.notifyDataSetChanged();
            if (isRefresh) {
                pageIndex = 1;
                // A page shorter than 20 rows sets no-more-data, which stops further pull-up
                // loads. Example: a refresh returns 20 rows, so pageIndex becomes 1 and loading
                // stays on. The next pull-up requests page 2 and gets 7 rows, so pageIndex becomes
                // 2 and no-more-data is set.
                mRefreshView.finishRefresh(0, true, Boolean.valueOf(browsedListPage.getList().size() < 20));
            } else {
                pageIndex++;
                mRefreshView.finishLoadMore(0, true, browsedListPage.getList().size() < 20);
            }
        } else {
            if (isRefresh) {
                mRefreshView.finishRefresh(false);
            } else {
                mRefreshView.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onPresenterReady(LikeListPresenter presenter) {
        super.onPresenterReady(presenter);
        mRefreshView.autoRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadBrowsedList(false, pageIndex + 1);
    }

    @Override
    public void showLikeItem(GetLikeList.Ret item) {
        // Finds the row by the item object so only that row is redrawn, then opens a chat with the
        // same user.
        adapter.notifyItemChanged(adapter.getItemPosition(item));
        ChatActivity.start(context, new ChatModel(item.getUserId(), item.getNickName(), item.getPhoto()));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
