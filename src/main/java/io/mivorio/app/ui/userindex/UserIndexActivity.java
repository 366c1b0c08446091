package io.mivorio.app.ui.userindex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.mivorio.app.R;

import d.q.a.k.f.b_2;
import d.q.a.k.f.h_2;
import d.q.a.k.f.i_2;

import app.user.UserStore;
import app.user.index.UserIndexPresenter;
import app.user.index.UserIndexPresenterImpl;
import app.user.index.UserIndexView;

import shared.app.core.util.ResUtils;
import shared.app.core.widget.dialog.BlackListTipAdapter;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.UserIndex;
import io.mivorio.app.ui.complaint.ComplaintActivity;
import io.mivorio.app.weiget.MeetCardView;
import io.mivorio.app.weiget.TitleBar;

public class UserIndexActivity extends BaseLoadingActivity<UserIndexPresenter> implements UserIndexView {

    public MeetCardView mMeetView;

    public String userId;
    public boolean isSelf;
    public UserIndex.Ret userInfo;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UserIndexActivity.class);
        intent.putExtra("data", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_index;
    }

    @Override
    public void initData(Bundle saveInstanceState) {
        super.initData(saveInstanceState);
        if (saveInstanceState != null){
            userId = saveInstanceState.getString("data");
        }else {
            userId = getIntent().getStringExtra("data");
        }

        if (TextUtils.isEmpty(userId)) {
            userId = UserStore.getUser().getUserId();
            isSelf = true;
        } else {
            isSelf = userId.equals(UserStore.getUser().getUserId());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("data", userId);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
        addLoadingView();

        mMeetView.setOnWechatListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(userInfo.getWechat())){
                    showWechat(userInfo.getWechat());
                    return;
                }
                presenter.applyMeetCtrl(userInfo);
            }
        });
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        if (isSelf) return;
        titleBar.addRightIcon(R.mipmap.icon_menu_more, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.e_2 builder = new b_2.e_2(context);
                builder.a(R.mipmap.icon_add_black, ResUtils.getString(userInfo.isBlack() ? R.string.del_black_list : R.string.add_black_list), 1, 0);
                builder.a(R.mipmap.icon_complaint, ResUtils.getString(R.string.complaint), 2, 0);
                builder.a(new b_2.e_2.c_2() {
                    @Override
                    public void a(b_2 dialog, View view) {
                        dialog.dismiss();
                        int tag = (int) view.getTag();
                        switch (tag) {
                            case 1:
                                if (userInfo.isBlack()) {
                                    presenter.updateBlackList(userId, false);
                                } else {
                                    showBlackListDialog();
                                }
                                break;
                            case 2:
                                ComplaintActivity.start(context, userId);
                                break;
                        }
                    }
                });
                builder.a().show();
            }
        });
    }

    @Override
    public void attachPresenter(UserIndexPresenter presenter) {
        super.attachPresenter(presenter);
        onRetry();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadUserIndex(userId);
    }

    @Override
    public void showUserIndex(UserIndex.Ret data) {
        userInfo = data;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())){
            setTitle(userInfo.getUserName());
        }
        mMeetView.setData(data);
    }

    @Override
    public void showWechat(String wechat) {
        mMeetView.setWechat(wechat);
    }

    @Override
    public void setBlackListed(boolean isBlack) {
        userInfo.setBlack(isBlack);
    }

    public final void showBlackListDialog() {
        new h_2.c_2(context)
                .b(R.string.add_black_list_title)
                .c(R.string.add_black_list_des)
                .a(new BlackListTipAdapter(context))
                .a(0, R.string.query, new i_2.b_2() {
                    @Override
                    public void a(h_2 dialog, int which) {
                        dialog.dismiss();
                        presenter.updateBlackList(userId,true);
                    }
                })
                .f();
    }

    @Override
    public UserIndexPresenter createPresenter() {
        return new UserIndexPresenterImpl(this, lifecycleSubject, this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
