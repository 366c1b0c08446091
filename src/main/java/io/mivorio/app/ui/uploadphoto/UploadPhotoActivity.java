/*
 * Runs a screen with three photo slots, keeps the next button enabled or disabled as the slots
 * change, and highlights one slot as the chosen photo. Each UploadPhotoView reports to
 * onStatusChanged, which re-reads all three slots rather than only the one that changed. The
 * button click, wired in the binding class, calls submit. submit gathers image ids from the filled
 * slots and hands them to the presenter, and onPhotosChosen then opens the profile editing screen.
 * bindListeners dereferences the view fields, so the binding must have assigned them before it
 * runs.
 */
package io.mivorio.app.ui.uploadphoto;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import io.mivorio.app.R;

import app.reg.photo.PhotoPresenter;
import app.reg.photo.PhotoPresenterImpl;
import app.reg.photo.PhotoView;
import app.user.UserStore;
import io.mivorio.app.util.ResUtils;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.edituserinfo.EditUserInfoActivity;
import io.mivorio.app.weiget.TitleBar;
import io.mivorio.app.weiget.UploadPhotoView;

import java.util.ArrayList;
import java.util.List;

public class UploadPhotoActivity extends BaseLoadingActivity<PhotoPresenter> implements PhotoView, UploadPhotoView.OnStatusChangeListener {

    /**
     * Assigned by UploadPhotoActivity_ViewBinding and set back to null by its unbind.
     */
    public UploadPhotoView mUpv1;
    public UploadPhotoView mUpv2;
    public UploadPhotoView mUpv3;
    public Button mBtnNext;
    public TextView mTvHintTop;
    public TextView mTvHintBottom;

    /**
     * Puts no extras on the intent, so the screen needs no input to start.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadPhotoActivity.class));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindListeners() {
        // Only slots 2 and 3 get the medium hint size; slot 1 keeps the size it already has.
        mUpv2.setHintSize(ResUtils.getDimen(R.dimen.text_medium));
        mUpv3.setHintSize(ResUtils.getDimen(R.dimen.text_medium));
        // All three slots share this listener, so a change in any one re-runs the whole evaluation
        // in onStatusChanged.
        mUpv1.setOnStatusChangeListener(this);
        mUpv2.setOnStatusChangeListener(this);
        mUpv3.setOnStatusChangeListener(this);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void onPhotosChosen() {
        // Opens EditUserInfoActivity; nothing here finishes this activity.
        EditUserInfoActivity.start(context);
    }

    public void submit(){
        // Ids go in slot order, and slots with no state or no imageInfo are skipped. For example,
        // if only slots 1 and 3 hold uploaded images the list is [id1, id3], and with none it is
        // empty.
        List<Integer> ids = new ArrayList<>();
        UploadPhotoView.PhotoState photo1 = mUpv1.getData();
        if (photo1 != null && photo1.imageInfo != null){
            ids.add(photo1.imageInfo.getId());
        }
        UploadPhotoView.PhotoState photo2 = mUpv2.getData();
        if (photo2 != null && photo2.imageInfo != null){
            ids.add(photo2.imageInfo.getId());
        }
        UploadPhotoView.PhotoState photo3 = mUpv3.getData();
        if (photo3 != null && photo3.imageInfo != null){
            ids.add(photo3.imageInfo.getId());
        }
        presenter.choosePhotos(ids);
    }

    @Override
    public PhotoPresenterImpl createPresenter() {
        return new PhotoPresenterImpl(context, lifecycleTransformer, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_photo;
    }

    @Override
    public void onStatusChanged(UploadPhotoView v, UploadPhotoView.PhotoState data, int status) {
        // Status 1 is treated as finished throughout this method. The hint texts switch to their
        // result wording on the first finished report and are never switched back here.
        if (status == 1){
            mTvHintTop.setText(R.string.upload_photo_hint_top_result);
            mTvHintBottom.setText(R.string.upload_photo_hint_bottom_result);
        }
        UploadPhotoView.PhotoState data1 = mUpv1.getData();
        // A slot that holds data but whose status is not 1 counts as unfinished and disables the
        // button at once. An empty slot (null data) is ignored.
        boolean hasAnyUnfinished = false;
        if (data1 != null && mUpv1.getStatus() != 1){
            mBtnNext.setEnabled(false);
            hasAnyUnfinished = true;
        }
        UploadPhotoView.PhotoState data2 = mUpv2.getData();
        if (data2 != null && mUpv2.getStatus() != 1){
            mBtnNext.setEnabled(false);
            hasAnyUnfinished = true;
        }
        UploadPhotoView.PhotoState data3 = mUpv3.getData();
        if (data3 != null && mUpv3.getStatus() != 1){
            mBtnNext.setEnabled(false);
            hasAnyUnfinished = true;
        }
        Sex sex = UserStore.getUser().getSex();
        // The button is re-evaluated only when no slot is unfinished; otherwise it stays disabled
        // from the checks above. For WOMAN, any non-empty slot enables it. For anyone else, at
        // least one slot's image must report isSelf. For example, with slot 1 finished but not
        // self and slots 2 and 3 empty, the button is disabled.
        if (hasAnyUnfinished == false) {//表示，都全部了，
            if (sex == Sex.WOMAN) {
                if (data1 == null && data2 == null && data3 == null) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
            }else {//只要是本人就能点下一步
                if (data1 != null && data1.imageInfo != null && data1.imageInfo.isSelf()){
                    mBtnNext.setEnabled(true);
                }else if (data2 != null && data2.imageInfo != null && data2.imageInfo.isSelf()){
                    mBtnNext.setEnabled(true);
                }else if (data3 != null && data3.imageInfo != null && data3.imageInfo.isSelf()){
                    mBtnNext.setEnabled(true);
                }else {
                    mBtnNext.setEnabled(false);
                }
            }
        }
        //选出颜值分最高的本人照片
        int ablePhotoSelect = 0;
        // Because the comparison is a strict less-than, a tie keeps the earlier slot. A face score
        // of 0 or below never beats the starting 0, so ablePhotoSelect stays 0. For example, self
        // scores 70, 85, 85 select slot 2.
        float hightScore = 0;
        if (data1 != null && data1.imageInfo != null && data1.imageInfo.isSelf()){
            if (hightScore < data1.imageInfo.getFaceScore()){
                hightScore = data1.imageInfo.getFaceScore();
                ablePhotoSelect = 1;
            }
        }
        if (data2 != null && data2.imageInfo != null && data2.imageInfo.isSelf()){
            if (hightScore < data2.imageInfo.getFaceScore()){
                hightScore = data2.imageInfo.getFaceScore();
                ablePhotoSelect = 2;
            }
        }
        if (data3 != null && data3.imageInfo != null && data3.imageInfo.isSelf()){
            if (hightScore < data3.imageInfo.getFaceScore()){
                hightScore = data3.imageInfo.getFaceScore();
                ablePhotoSelect = 3;
            }
        }

        // Clearing every slot first leaves at most one slot chosen after the switch.
        mUpv1.setChoose(false);
        mUpv2.setChoose(false);
        mUpv3.setChoose(false);
        switch (ablePhotoSelect){
            // Case 0 means no self photo scored above 0. For WOMAN the first slot with imageInfo
            // is highlighted; for anyone else no slot is highlighted.
            case 0:
                if (sex == Sex.WOMAN) {
                    if (data1 != null && data1.imageInfo != null) {
                        mUpv1.setChoose(true);
                    } else if (data2 != null && data2.imageInfo != null) {
                        mUpv2.setChoose(true);
                    } else if (data3 != null && data3.imageInfo != null) {
                        mUpv3.setChoose(true);
                    }
                }
                break;
            case 1:
                mUpv1.setChoose(true);
                break;
            case 2:
                mUpv2.setChoose(true);
                break;
            case 3:
                mUpv3.setChoose(true);
                break;
        }
    }
}
