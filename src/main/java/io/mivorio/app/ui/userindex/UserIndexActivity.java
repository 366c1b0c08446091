/*
 * Shows a profile card for either the signed-in user or another user picked by id, and for other
 * users offers WeChat contact, blacklist and complaint actions. The id comes from the "data"
 * intent extra, or from saved state after recreation; an empty id means the signed-in user. Once
 * the presenter is ready, onRetry asks it to load the profile. showUserIndex keeps the result in
 * userInfo, which the click handlers read later. showWechat and setBlackListed update the card and
 * that stored copy.
 */
package io.mivorio.app.ui.userindex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.user.UserStore;
import app.user.index.UserIndexPresenter;
import app.user.index.UserIndexPresenterImpl;
import app.user.index.UserIndexView;

import io.mivorio.app.util.ResUtils;
import app.ui.dialog.BlackListTipAdapter;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.UserIndex;
import io.mivorio.app.ui.complaint.ComplaintActivity;
import io.mivorio.app.weiget.MeetCardView;
import io.mivorio.app.weiget.TitleBar;

public class UserIndexActivity extends BaseLoadingActivity<UserIndexPresenter> implements UserIndexView {

    public MeetCardView mMeetView;

    public String userId;
    public boolean isSelf;
    /**
     * Stays null until showUserIndex first runs.
     */
    public UserIndex.Ret userInfo;

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, UserIndexActivity.class);
        // Same "data" key that initData and onSaveInstanceState read and write.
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
        // Saved state takes priority over the intent, so the id written by onSaveInstanceState
        // survives recreation.
        if (saveInstanceState != null){
            userId = saveInstanceState.getString("data");
        }else {
            userId = getIntent().getStringExtra("data");
        }

        // A null or empty id falls back to the signed-in user. A passed id equal to the signed-in
        // user's id also sets isSelf.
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
                // A contact already on the loaded profile is shown directly; only when it is empty
                // does the presenter receive applyMeetCtrl with the profile.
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
        // The signed-in user's own profile gets no menu button at all.
        if (isSelf) return;
        titleBar.addRightImageButton(R.mipmap.icon_menu_more, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    // the profile has not loaded
                    return;
                }
                QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(context);
                // Tags 1 and 2 are read back through view.getTag() in the listener below. Item 1's
                // label reads remove or add depending on the current isBlack flag.
                builder.addItem(R.mipmap.icon_add_black, ResUtils.getString(userInfo.isBlack() ? R.string.del_black_list : R.string.add_black_list), 1, 0);
                builder.addItem(R.mipmap.icon_complaint, ResUtils.getString(R.string.complaint), 2, 0);
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View view) {
                        dialog.dismiss();
                        int tag = (int) view.getTag();
                        switch (tag) {
                            case 1:
                                // Removing from the blacklist goes straight to the presenter,
                                // while adding goes through the confirmation dialog first.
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
                builder.build().show();
            }
        });
    }

    @Override
    public void onPresenterReady(UserIndexPresenter presenter) {
        super.onPresenterReady(presenter);
        // Loading starts only once a presenter exists, and a retry goes down the same path.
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
        // The title changes only for a non-empty name, but the card always receives the data, even
        // null.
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
        // Updating the stored profile makes the menu show the opposite action the next time it
        // opens.
        userInfo.setBlack(isBlack);
    }

    /**
     * Only the confirm action adds the user to the blacklist; the other action uses
     * BlackListTipAdapter.
     */
    public final void showBlackListDialog() {
        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.add_black_list_title)
                .setMessage(R.string.add_black_list_des)
                .addAction(new BlackListTipAdapter(context))
                .addAction(0, R.string.query, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int which) {
                        dialog.dismiss();
                        presenter.updateBlackList(userId,true);
                    }
                })
                .show();
    }

    @Override
    public UserIndexPresenter createPresenter() {
        // The activity is passed both as the context and as the view the presenter reports to.
        return new UserIndexPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
