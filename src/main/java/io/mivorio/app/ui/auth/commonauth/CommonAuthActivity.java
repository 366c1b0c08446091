/*
 * Lets the user supply one photo for an authentication item, from the album or the camera as the
 * model's choice flags allow, then uploads it and submits it through the presenter. The screen has
 * two states keyed on selectedImage. With no picture, it shows the model's example image and
 * requirement text with choose buttons; with a picture, it previews the file and turns the buttons
 * into re-choose and submit. onViewClick, wired to both buttons by the view binding, switches
 * between the states and drives the upload, and updateViewState redraws the views after each
 * change. A successful submission opens the auth list.
 */
package io.mivorio.app.ui.auth.commonauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.image.GlideImageEngine;
import app.user.OssUploader;
import app.user.PictureHelper;
import app.ui.authsubmit.AuthSubmitPresenter;
import app.ui.authsubmit.AuthSubmitPresenterImpl;
import app.ui.authsubmit.AuthSubmitView;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.BaseUploadReq;
import io.mivorio.app.data.entity.CommonAuthModel;
import io.mivorio.app.ui.auth.authlist.AuthListActivity;
import io.mivorio.app.weiget.TitleBar;

import java.util.List;

public class CommonAuthActivity extends BaseLoadingActivity<AuthSubmitPresenter> implements AuthSubmitView {

    /**
     * The model travels as a serializable extra under "data", the same key initData and
     * onSaveInstanceState use.
     */
    public static void start(Context context, CommonAuthModel model) {
        Intent intent = new Intent(context, CommonAuthActivity.class);
        intent.putExtra("data", model);
        context.startActivity(intent);
    }

    public CommonAuthModel model;

    public QMUIRoundButton mBtnLeft;
    public QMUIRoundButton mBtnRight;
    public ImageView mIvExample;
    public TextView mTvRequire;
    public TextView mTvQuery;
    public LinearLayout mLlRequire;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            model = (CommonAuthModel) savedInstanceState.getSerializable("data");
        } else {
            model = (CommonAuthModel) getIntent().getSerializableExtra("data");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", model);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public AuthSubmitPresenter createPresenter() {
        return new AuthSubmitPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_auth;
    }

    @Override
    public void bindListeners() {
        // Both buttons start hidden, so each appears only if its bit is set in the choose type;
        // for example, a value with only CHOOSE_CAMERA set shows just the right button.
        mBtnLeft.setSelected(true);
        mBtnLeft.setVisibility(View.GONE);
        mBtnRight.setVisibility(View.GONE);

        if ((model.getChooseType() & CommonAuthModel.CHOOSE_PHOTO) == CommonAuthModel.CHOOSE_PHOTO) {
            mBtnLeft.setVisibility(View.VISIBLE);
        }

        if ((model.getChooseType() & CommonAuthModel.CHOOSE_CAMERA) == CommonAuthModel.CHOOSE_CAMERA) {
            mBtnRight.setVisibility(View.VISIBLE);
        }

        // A resource id takes precedence over a URL for the example image; updateViewState makes
        // the same choice when the picture is cleared.
        if (model.getExampleId() != null) {
            GlideImageEngine.getInstance().loadResImage(this, model.getExampleId(), mIvExample);
        } else {
            GlideImageEngine.getInstance().loadImage(this, model.getExampleUrl(), mIvExample);
        }
        if (!TextUtils.isEmpty(model.getRequire())) {
            mTvRequire.setText(model.getRequire());
        } else {
            mLlRequire.setVisibility(View.GONE);
        }
    }

    /**
     * Null means no picture is chosen. This field alone decides which state updateViewState draws
     * and what each button does.
     */
    public PictureHelper.PickedFile selectedImage;

    public final void updateViewState() {
        if (selectedImage != null) {
            GlideImageEngine.getInstance().loadFileImage(context, selectedImage.getFile(), mIvExample);
            mLlRequire.setVisibility(View.GONE);
            mTvQuery.setVisibility(View.VISIBLE);
            mBtnLeft.setSelected(false);
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnLeft.setText(R.string.auth_submit_re_choose);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnRight.setText(R.string.submit);
        } else {
            if (model.getExampleId() != null) {
                GlideImageEngine.getInstance().loadResImage(this, model.getExampleId(), mIvExample);
            } else {
                GlideImageEngine.getInstance().loadImage(this, model.getExampleUrl(), mIvExample);
            }
            mTvQuery.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(model.getRequire())) {
                mLlRequire.setVisibility(View.VISIBLE);
            }
            // Unlike bindListeners, this branch also resets the left button's text and selected
            // look, since the picked state changed both.
            if ((model.getChooseType() & CommonAuthModel.CHOOSE_PHOTO) == CommonAuthModel.CHOOSE_PHOTO) {
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnLeft.setText(R.string.auth_submit_choose_album);
                mBtnLeft.setSelected(true);
            } else {
                mBtnLeft.setVisibility(View.GONE);
            }

            // The right button is only relabelled here, not shown again, because the picked state
            // left it visible; without the camera bit it is hidden.
            if ((model.getChooseType() & CommonAuthModel.CHOOSE_CAMERA) == CommonAuthModel.CHOOSE_CAMERA) {
                mBtnRight.setText(R.string.auth_submit_choose_camera);
            } else {
                mBtnRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These values go out as the upload type with the submission: 1 for an album picture and 2 for
     * a camera photo.
     */
    public int typeAlbum = 1;
    public int typeCamera = 2;
    public int uploadType;
    /**
     * Holds the result of the last successful upload, so a repeated submit can reuse it without
     * uploading again; every new pick resets it to null.
     */
    public OssUploader.UploadTask uploadResult;

    public void onViewClick(View v) {
        int id = v.getId();
        if (selectedImage == null) { //未选中照片状态
            if (id == R.id.btn_left) //相册
            {
                PictureHelper.pickImages(this, false, 1, null, new PictureHelper.PickResultCallback() {
                    @Override
                    public void onPicked(List<PictureHelper.PickedFile> files) {
                        // Only a result with exactly one file replaces the picture. A cancelled or
                        // empty pick keeps the previous state, although the views are redrawn
                        // either way.
                        if (files != null && files.size() == 1) {
                            uploadResult = null;
                            selectedImage = files.get(0);
                            uploadType = typeAlbum;
                        }
                        updateViewState();
                    }
                });
            } else if (id == R.id.btn_right) //拍照
            {
                PictureHelper.takePhoto(this, new PictureHelper.PickResultCallback() {
                    @Override
                    public void onPicked(List<PictureHelper.PickedFile> files) {
                        if (files != null && files.size() == 1) {
                            uploadResult = null;
                            selectedImage = files.get(0);
                            uploadType = typeCamera;
                        }
                        updateViewState();
                    }
                });
            }
        } else { //已选完照片状态
            if (id == R.id.btn_left) //重选
            {
                // Clearing the picture returns the screen to the choose state; the old upload
                // result stays until a new pick clears it.
                selectedImage = null;
                updateViewState();
            } else if (id == R.id.btn_right) //提交
            {
                // Without a cached upload, the file is uploaded first and submitAuth runs from
                // onSuccess. Otherwise submitAuth is called at once with the cached result, so a
                // second submit skips the upload.
                if (uploadResult == null) {
                    getLoadingDialog().show();
                    OssUploader uploader = new OssUploader(context);
                    uploader.uploadFileWithListener(selectedImage.getFile(), 3,
                            new OssUploader.UploadListener() {
                                @Override
                                public void onError(Throwable t) {
                                    // On failure, uploadResult stays null, so the next submit tap
                                    // uploads the file again.
                                    getLoadingDialog().dismiss();
                                    showToastRes(R.string.auth_info_upload_err_hint);
                                }

                                @Override
                                public void onSuccess(OssUploader.UploadTask result) {
                                    // The result is stored before submitting so that a later tap
                                    // can resubmit without uploading again.
                                    uploadResult = result;
                                    presenter.submitAuth(model.isReg(), model.getAuthId(),
                                            model.getSubId(), uploadType,
                                            BaseUploadReq.buildImageUpload(uploadResult));
                                }
                            });
                } else {
                    presenter.submitAuth(model.isReg(), model.getAuthId(),
                            model.getSubId(), uploadType,
                            BaseUploadReq.buildImageUpload(uploadResult));
                }
            }
        }

    }

    @Override
    public void showSubmitSuccess() {
        showToastRes(R.string.auth_submit_hint_succ);
        // After success, the auth list opens with the model's registration flag.
        AuthListActivity.start(context, model.isReg());
    }
}
