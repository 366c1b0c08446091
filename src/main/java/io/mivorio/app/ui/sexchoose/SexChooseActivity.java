/*
 * Lets a new user pick a sex, confirm it, and continue to face setup. Tapping either option
 * container updates the shared sex field and swaps the selection state and icons of both options.
 * The next button, wired by the binding class, shows a confirmation dialog, and only its positive
 * action sends the choice to the presenter. The presenter answers through showSex, which saves the
 * value in the user store and opens the face guide.
 */
package io.mivorio.app.ui.sexchoose;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import app.user.UserStore;
import app.reg.sex.SexPresenter;
import app.reg.sex.SexView;
import app.reg.sex.SexPresenterImpl;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.face.FaceGuideActivity;
import io.mivorio.app.weiget.TitleBar;

/**
 * description: 选择性别
 */
public class SexChooseActivity extends BaseLoadingActivity<SexPresenter> implements SexView {

    public Button mBtnMan;

    public Button mBtnWoman;

    public ImageView mIvMan;

    public ImageView mIvWoman;

    public LinearLayout mLlMan;

    public LinearLayout mLlWoman;


    /**
     * Defaults to MAN, matching the man button preselected in bindListeners, so confirming without
     * tapping either option submits MAN.
     */
    public Sex sex = Sex.MAN;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SexChooseActivity.class));
    }

    @Override
    public void initViews() {
    }


    @Override
    public SexPresenterImpl createPresenter() {
        // The presenter receives this activity as its view, so results come back through showSex.
        return new SexPresenterImpl(context, lifecycleTransformer, this);
    }

    @Override
    public void onPresenterReady(SexPresenter sexPresenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex_choose;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }


    @Override
    public void bindListeners() {

        // The initial state only marks the buttons; the icons stay as the layout defines them
        // until an option is tapped.
        mBtnMan.setSelected(true);
        mBtnWoman.setSelected(false);

        mLlMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both options are set on every tap so exactly one appears selected.
                mBtnMan.setSelected(true);
                mBtnWoman.setSelected(false);
                mIvMan.setImageResource(R.mipmap.icon_sex_male_choose);
                mIvWoman.setImageResource(R.mipmap.icon_sex_female_normal);
                sex = Sex.MAN;
            }
        });

        mLlWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnMan.setSelected(false);
                mBtnWoman.setSelected(true);
                mIvMan.setImageResource(R.mipmap.icon_sex_male_normal);
                mIvWoman.setImageResource(R.mipmap.icon_sex_female_choose);
                sex = Sex.WOMAN;
            }
        });
    }

    public void onNext() {
        final QMUIDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.hint)
                .setMessage(getString(R.string.choose_sex_confirm, sex.getName()))
                .addAction(0, R.string.choose_sex_rechoose, QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, which) -> {
                    dialog.dismiss();
                })
                .addAction(0, R.string.query, QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, which) -> {
                    // The dialog closes before the request is sent; rechoose only closes it and
                    // keeps the current choice.
                    dialog.dismiss();
                    presenter.setSex(sex);
                });
        builder.show();
    }

    @Override
    public void showSex(Sex sex) {
        // The value is saved locally only when the presenter reports back, and this screen is not
        // finished here.
        UserStore.setSex(sex);
        FaceGuideActivity.launch(context);
    }
}
