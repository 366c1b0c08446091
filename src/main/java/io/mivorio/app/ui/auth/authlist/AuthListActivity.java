/*
 * Lists the authentication items the user can complete in a two-column grid and reloads them from
 * the presenter every five seconds while the screen is in the foreground. A Handler message drives
 * the polling: onResume and onRetry clear pending messages and post one at once, and each handled
 * message requests the list and schedules the next. onPause and onDestroy remove pending messages.
 * The presenter answers through showRegAuth or showAuthList, which keep only open items with a
 * known AuthType. Tapping an item opens its status screen if it already has a submission, or
 * starts its submission flow otherwise.
 */
package io.mivorio.app.ui.auth.authlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.mivorio.app.R;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import app.ui.adapter.AuthAdapter;
import app.util.DisplayUtils;
import app.ui.regauth.RegAuthPresenter;
import app.ui.regauth.RegAuthPresenterImpl;
import app.ui.regauth.RegAuthView;
import app.util.enums.EnumUtils;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.ui.auth.authinfo.AuthInfoActivity;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class AuthListActivity extends BaseLoadingActivity<RegAuthPresenter> implements RegAuthView {

    /**
     * The only extra is "isReg", the key initData reads back.
     */
    public static void start(Context context, boolean isReg) {
        Intent intent = new Intent(context, AuthListActivity.class);
        intent.putExtra("isReg", isReg);
        context.startActivity(intent);
    }

    public RecyclerView mRvContent;
    public AuthAdapter adapter;
    public boolean isReg;
    public List<RegAuthList.AuthInfo> authList;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            isReg = savedInstanceState.getBoolean("isReg", false);
        } else {
            isReg = getIntent().getBooleanExtra("isReg", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isReg", isReg);
    }

    @Override
    public void initViews() {
        // The adapter holds this same list instance. showAuthList therefore changes it in place
        // with clear and add, so that notifyDataSetChanged shows the new rows.
        authList = new ArrayList<>();
        adapter = new AuthAdapter(authList);
        mRvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes authList directly because the adapter and this activity
                // share one list.
                RegAuthList.AuthInfo data = authList.get(position);
                if (data.getUserAuth() != null) {
                    AuthInfoActivity.start(context, data, isReg);
                } else {
                    // For an item with no submission yet, goAuth gets a click handler that
                    // dismisses the dialog and then starts the presenter's quick face auth.
                    data.goAuth(context, isReg, (dialog, which) -> {
                        dialog.dismiss();
                        presenter.startQuickFaceAuth();
                    });
                }
            }
        });
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public RegAuthPresenter createPresenter() {
        return new RegAuthPresenterImpl(context,
                lifecycleTransformer, this);
    }

    @Override
    public void bindListeners() {
        addLoadingView();
        // The span count of 2 must match the 2 given to the spacing decoration, which also puts 16
        // dp at the outer edges.
        mRvContent.setLayoutManager(new GridLayoutManager(context, 2));
        mRvContent.addItemDecoration(new GridSpacingItemDecoration(2,
                DisplayUtils.dp2px(16.0F), true));
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Removing pending messages first keeps a single polling chain; without this, each retry
        // or resume would start another five-second loop.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onPresenterReady(RegAuthPresenter presenter) {
        super.onPresenterReady(presenter);
        // The first load starts once the presenter exists, because every handled message calls
        // into it.
        onRetry();
    }

    @Override
    public void showRegAuth(RegAuthList.Ret regAuth) {
        if (regAuth != null) {
            showAuthList(regAuth.getAuths());
        }
    }

    @Override
    public synchronized void showAuthList(List<RegAuthList.AuthInfo> authInfoList) {
        if (authInfoList != null) {
            authList.clear();
            for (RegAuthList.AuthInfo authInfo : authInfoList) {
                if (authInfo.isOpen()) {
                    AuthType authType = EnumUtils.getEnumByValue(AuthType.class, authInfo.getId());
                    if (authType != null) {
                        authInfo.setAuthType(authType);
                        authList.add(authInfo);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_list;
    }

    @Override
    public void showAuthError() {
        showToastRes(R.string.auth_submit_hint_succ);
    }

    // Polls the auth list every 5 seconds while the screen is active
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.loadAuthList(isReg);
            // Posting again after each request keeps the poll running until onPause or onDestroy
            // removes it; the next request does not wait for the previous answer.
            handler.sendEmptyMessageDelayed(0, 5000);
        }
    };

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(0);
    }
}
