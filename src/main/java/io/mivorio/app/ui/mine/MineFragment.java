/*
 * Profile tab that shows the user's photo, nickname, completion percentage and optional auth and
 * Q&A rows. initData paints the locally cached profile at once. The presenter then fetches a fresh
 * one, which showUserInfo caches, paints and announces on the EventBus. The fetch repeats whenever
 * the fragment is shown again, or resumed while visible. Taps on the bound rows go through
 * onViewClick to other screens.
 */
package io.mivorio.app.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.mivorio.app.R;

import app.base.mvp.BaseFragment;
import app.event.ShelfBean;
import app.image.GlideImageEngine;
import app.profile.ProfilePresenter;
import app.profile.ProfilePresenterImpl;
import app.profile.ProfileView;
import app.user.UserStore;

import org.greenrobot.eventbus.EventBus;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.ui.auth.authlist.AuthListActivity;
import io.mivorio.app.ui.likelist.LikeListActivity;
import io.mivorio.app.ui.personcenter.AddQuestionActivity;
import io.mivorio.app.ui.personcenter.PersonCenterActivity;
import io.mivorio.app.ui.setting.SettingActivity;
import io.mivorio.app.ui.userindex.UserIndexActivity;
import io.mivorio.app.weiget.TitleBar;

import java.text.DecimalFormat;

public class MineFragment extends BaseFragment<ProfilePresenterImpl> implements ProfileView{

    public TitleBar mTitleBar;
    public ImageView mIvPhoto;
    public TextView mTvNickName;
    public TextView mTvComplete;
    public View mMoreAuth;
    public View mMoreQa;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("我的");
        // The settings button is added at runtime rather than bound, so its click does not pass
        // through onViewClick.
        mTitleBar.addRightImageButton(R.mipmap.icon_setting, 0).setOnClickListener(v -> SettingActivity.start(context));
    }

    @Override
    public ProfilePresenterImpl createPresenter() {
        return new ProfilePresenterImpl(context, lifecycleProvider, this);
    }

    @Override
    public void onPresenterReady(ProfilePresenterImpl presenter) {
        presenter.loadUserInfo();
    }

    @Override
    public void setPresenter(ProfilePresenter presenter) {
        // BaseFragment keeps the presenter that createPresenter returns
    }

    @Override
    public void initData() {
        // This is null when no profile has been cached; the views then keep their layout values
        // until the fetched profile arrives.
        BaseUserInfo.Ret  ret  = UserStore.getProfile();
        if(ret != null){
            bindUserInfo(ret);
        }
    }

    @Override
    public void showUserInfo(BaseUserInfo.Ret data) {
        if(data != null){
            UserStore.saveProfile(data);
            bindUserInfo(data);
            EventBus.getDefault().post(new ShelfBean());
        }
    }

    public final void  bindUserInfo(BaseUserInfo.Ret data){
        GlideImageEngine.getInstance().loadImage(context,data.getPhoto(),mIvPhoto);
        mTvNickName.setText(data.getNickName());
        // DecimalFormat("0%") multiplies by 100 and rounds to a whole percent, so a completion of
        // 0.856 shows as 86%.
        mTvComplete.setText(getString(R.string.person_center_complate) + new DecimalFormat("0%").format(data.getComplete()));
        // These rows are only ever made visible here and never hidden again, so once shown they
        // stay visible while this view exists.
        if(data.isNeedAuth()){
            mMoreAuth.setVisibility(View.VISIBLE);
        }
        if(data.isNeedFaq()){
            mMoreQa.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not run onResume, so the profile is reloaded here each
        // time the fragment becomes visible.
        if (!hidden){
            presenter.loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible skips the reload while the fragment is resumed but hidden behind another tab.
        if(isVisible()){
            presenter.loadUserInfo();
        }
    }

    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.ll_more_qa:
                AddQuestionActivity.start(context);
                break;
            case R.id.ll_like:
                LikeListActivity.start(context);
                break;
            case R.id.ll_more_auth:
                AuthListActivity.start(context,false);
                break;
            case R.id.ll_edit_info:
                PersonCenterActivity.start(context);
                break;
            case R.id.tv_mine_index:
                UserIndexActivity.start(context,null);
                break;
        }
    }
}
