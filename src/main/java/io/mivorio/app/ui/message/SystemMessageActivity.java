/*
 * Shows a paged, pull-to-refresh list of system messages. SmartRefreshLayout's refresh and
 * load-more callbacks ask the presenter for page 1 or the next page. The presenter hands each
 * result back through showMessages, which fills the single list the adapter was built on. pageNo
 * records the last page that loaded, so it changes only when a result arrives. The first refresh
 * starts by itself once the presenter is ready.
 */
package io.mivorio.app.ui.message;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.ui.adapter.SystemMessageAdapter;

import org.greenrobot.eventbus.EventBus;

import app.event.AccountBean;
import app.message.MessagePresenter;
import app.message.MessagePresenterImpl;
import app.message.MessageView;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.entity.MsgList;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.weiget.EmptyView;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity<MessagePresenter> implements MessageView, OnRefreshLoadMoreListener {
    public RecyclerView mRvContent;

    public SmartRefreshLayout mRefreshView;


    public SystemMessageAdapter adapter;

    /**
     * The adapter holds this list by reference, so it is changed in place and never reassigned
     * after initViews.
     */
    public List<MsgList.Ret> messages;
    /**
     * Last page shown. onLoadMore asks for pageNo + 1, and showMessages raises it only on a
     * non-null result, so a failed load-more asks for the same page again.
     */
    public int pageNo = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, SystemMessageActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void initViews() {
        messages = new ArrayList<>();
        adapter = new SystemMessageAdapter(messages);
        adapter.setEmptyView(new EmptyView(context, null));
        mRvContent.setAdapter(adapter);
        EventBus.getDefault().post(new AccountBean());
    }

    @Override
    public void bindListeners() {
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
        mRvContent.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRefreshView.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public void onPresenterReady(MessagePresenter presenter) {
        // autoRefresh with no delay fires onRefresh, so page 1 loads without the user having to
        // pull.
        mRefreshView.autoRefresh(0);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.loadMessages(1, true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presenter.loadMessages(pageNo + 1, false);
    }

    /**
     * A null result counts as failure: the indicator closes with success false and no-more-data
     * false, and the list and pageNo stay as they were. Example: after pages 1 and 2, pageNo is 2.
     * A load-more that returns 20 items makes it 3 and keeps loading enabled. One that returns 7
     * items also makes it 3 but marks that there is no more data.
     */
    @Override
    public void showMessages(boolean isRefresh, ResultPage<MsgList.Ret> result) {
        if (result != null) {
            if (isRefresh) {
                messages.clear();
                this.pageNo = 1;
            } else {
                this.pageNo++;
            }
            // getList must not be null here, since ArrayList.addAll(null) throws.
            messages.addAll(result.getList());
            adapter.notifyDataSetChanged();
            // fewer than 20 items means there is nothing more to load
            if (isRefresh) {
                mRefreshView.finishRefresh(0, true, Boolean.valueOf(result.getList().size() < 20));
            } else {
                mRefreshView.finishLoadMore(0, true, result.getList().size() < 20);
            }
        } else {
            if (isRefresh) {
                mRefreshView.finishRefresh(0, false, Boolean.valueOf(false));
            } else {
                mRefreshView.finishLoadMore(0, false, false);
            }
        }
    }
}
