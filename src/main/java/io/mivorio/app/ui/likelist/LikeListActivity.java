/*
 * Shows the liked users as a paged list with pull-to-refresh and load-more. The presenter from
 * createPresenter gets this activity as its callback; once it is ready, autoRefresh fires
 * onRefresh, which requests a page with a null cursor, while onLoadMore passes the last row's user
 * id. Pages come back through showLikeList, which fills `likes` and closes the refresh or
 * load-more state. A row tap opens UserIndexActivity, the chat button opens a chat, and the
 * super-like button goes through presenter.showLike, whose result arrives in addLike.
 */
package io.mivorio.app.ui.likelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.LikeAdapter;
import app.like.list.LikeListPresenter;
import app.like.list.LikeListPresenterImpl;
import app.like.list.LikeListView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.GetLikeList;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.userindex.UserIndexActivity;
import io.mivorio.app.weiget.EmptyView;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的人列表
 */
public class LikeListActivity extends BaseLoadingActivity<LikeListView> implements OnRefreshLoadMoreListener, LikeListPresenter {

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshView;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    /**
     * Rows given to the adapter; the click handlers and the load-more cursor read from it by
     * position, so its order must match the displayed rows.
     */
    public List<GetLikeList.Ret> likes;
    public LikeAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, LikeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_like_list;
    }

    @Override
    public void onPresenterReady(LikeListView presenter) {
        super.onPresenterReady(presenter);

        // Starts a refresh with no delay; it reaches onRefresh only through the listener
        // registered in bindListeners.
        mRefreshView.autoRefresh(0);
    }

    @Override
    public LikeListView createPresenter() {
        return new LikeListPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void initViews() {
        likes = new ArrayList<>();
        adapter = new LikeAdapter(likes);
        mRvContent.setAdapter(adapter);
        adapter.setEmptyView(new EmptyView(context, "暂无喜欢的人"));
        // Child clicks are delivered only for ids registered here, so a new button in the row
        // layout needs its id added before the switch below can see it.
        adapter.addChildClickViewIds(R.id.btn_chat, R.id.btn_super_like);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int viewId = view.getId();
                GetLikeList.Ret model = likes.get(position);
                switch (viewId) {
                    case R.id.btn_chat:
                        ChatActivity.start(context, new ChatModel(model.getUserId(), model.getNickName(), model.getPhoto()));
                        break;
                    case R.id.btn_super_like:
                        presenter.showLike(model);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                UserIndexActivity.start(context, likes.get(position).getUserId());
            }
        });
    }

    @Override
    public void bindListeners() {
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        mRefreshView.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A null cursor requests a page from the start, the same value onLoadMore sends when the
        // list is empty.
        presenter.loadLikeList(null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        String maxId = null;
        // The cursor is the user id of the last loaded row: with three rows it is the third row's
        // id, and with none it stays null.
        if (likes.size() > 0) {
            maxId = likes.get(likes.size() - 1).getUserId();
        }
        presenter.loadLikeList(maxId);
    }

    @Override
    public void showLikeList(boolean isRefresh, ResultPage<GetLikeList.Ret> data) {
        if (data != null) {
            if (isRefresh) {
                likes.clear();
            }
            likes.addAll(data.getList());
            adapter.notifyDataSetChanged();
            // The third argument flags no more data when a page holds fewer than 20 rows: 12 rows
            // stops further loading, while exactly 20 allows another load-more.
            if (isRefresh) {
                //刷新完成
                mRefreshView.finishRefresh(0, true, data.getList().size() < 20);
            } else {
                //加载更多完成
                mRefreshView.finishLoadMore(0, true, data.getList().size() < 20);
            }
        } else {
            // Null data marks the request as failed without setting no-more-data, so the user can
            // pull again.
            if (isRefresh) {
                //刷新失败
                mRefreshView.finishRefresh(0, false, false);
            } else {
                //加载更多失败
                mRefreshView.finishLoadMore(0, false, false);
            }
        }
    }

    @Override
    public void addLike(GetLikeList.Ret model) {
        // Redraws only this model's row, found by its position in the adapter, then opens a chat
        // with that user.
        adapter.notifyItemChanged(adapter.getItemPosition(model));
        ChatActivity.start(context, new ChatModel(model.getUserId(), model.getNickName(), model.getPhoto()));
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
