/*
 * A compound view that lets the user pick one photo, uploads the file through OssUploader,
 * registers the upload with UserRegRepository and then shows the returned face score or a not-self
 * warning. Taps reach onViewClick, which either opens the picker or, after a failure, calls
 * uploadImage, and uploadImage resumes at the first step still missing. PhotoState fills in order:
 * file, upload task, image info. status moves between doing, fail and success. refreshStatus
 * reports every change to the listener and sets the overlay, while updateView sets image and
 * texts. Network streams end when the view leaves the window, through lifecycleSubject.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.mivorio.app.R;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.user.ActivityStack;
import app.user.OssUploader;
import app.user.PictureHelper;
import app.image.GlideImageEngine;
import app.net.ApiCallback;
import app.net.ApiException;
import io.mivorio.app.util.ResUtils;

import io.mivorio.app.data.entity.BaseUploadReq;
import io.mivorio.app.data.entity.RegUploadPhoto;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Arrays;
import java.util.List;

public class UploadPhotoView extends LinearLayout {
    public ImageView mIvPhoto;
    public View mFlStatus;
    public View mProgress;
    public View mIvRetry;
    public TextView mTvScore;
    public TextView mTvHint;

    public boolean chooseMode;
    public UserRegRepository regRepository;

    public OnStatusChangeListener statusListener;
    public OssUploader uploader;

    /**
     * Null until a pick succeeds, and set back to null by an empty pick.
     */
    public PhotoState photo;
    /**
     * Starts at 0, the value of STATUS_DOING, so getStatus reports doing before any upload has
     * run.
     */
    public int status = 0;
    /**
     * Built in init from lifecycleSubject; it ends any stream composed with it once DESTROY is
     * emitted, and it is shared by the repository and the upload call.
     */
    public LifecycleTransformer<Object> lifecycleTransformer;
    public BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();



    public class PhotoState {
        public OssUploader.UploadTask uploadResult;
        public RegUploadPhoto.ImageInfo imageInfo;
        public PictureHelper.PickedFile photoItem;

        public PhotoState(PictureHelper.PickedFile photoItem) {
            this.photoItem = photoItem;
        }
    }
    public UploadPhotoView(Context context) {
        this(context, null);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        inflate(context, R.layout.view_upload_photo, this);
        // Fills the bound fields through UploadPhotoView_ViewBinding, so it must follow the
        // inflate above.
        ButterKnife.bind(this);
        uploader = new OssUploader(context);
        lifecycleTransformer = RxLifecycle.bindUntilEvent(lifecycleSubject, ActivityEvent.DESTROY);
        regRepository = new UserRegRepository(lifecycleTransformer);
    }

    private void setData(PictureHelper.PickedFile photoItem) {
        if (photoItem == null) {
            photo = null;
        } else {
            photo = new PhotoState(photoItem);
        }
        updateView();
    }

    public PhotoState getData() {
        return photo;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // a DESTROY of an earlier detach must not end the requests made from now on
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onDetachedFromWindow() {
        // Ends every stream composed with lifecycleTransformer, such as the upload in uploadImage,
        // when the view leaves the window.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDetachedFromWindow();
    }

    /**
     * 更新状态UI
     */
    public final void refreshStatus() {
        // The listener hears every refresh before any view changes, including repeats of the same
        // status and calls while photo is null.
        if (statusListener != null) {
            statusListener.onStatusChanged(this, photo, status);
        }
        if (photo == null) {
            mFlStatus.setVisibility(GONE);
            mTvScore.setVisibility(INVISIBLE);
            mTvHint.setVisibility(INVISIBLE);
            return;
        }
        // Only the overlay is set here; score and hint are left to updateView.
        switch (status) {
            case STATUS_FAIL:
                mFlStatus.setVisibility(VISIBLE);
                mIvRetry.setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                break;
            case STATUS_DOING:
                mFlStatus.setVisibility(VISIBLE);
                mIvRetry.setVisibility(GONE);
                mProgress.setVisibility(VISIBLE);
                break;
            case STATUS_SUCCESS:
                mFlStatus.setVisibility(GONE);
                break;
        }
    }

    public void onViewClick(View view) {
        // With no photo, or one already registered, a tap picks a new image; after a failure it
        // retries; while status is doing the tap is ignored.
        if (photo == null || status == STATUS_SUCCESS) {
            PictureHelper.pickImagesWithOptions(ActivityStack.getInstance().getTopActivity(), false, true, 1, null, new PictureHelper.PickResultCallback() {
                @Override
                public void onPicked(List<PictureHelper.PickedFile> result) {
                    if (result != null && result.size() > 0) {
                        setData(result.get(0));
                        uploadImage();
                    } else {
                        // A null or empty result clears the current photo.
                        setData(null);
                    }
                }
            });
        } else if (status == STATUS_FAIL) {
            uploadImage();
        }
    }

    public void setChoose(boolean chose) {
        chooseMode = chose;
        updateView();
    }

    public void setHintSize(int textSize) {
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Second step, which sends the finished upload task to get image info. With no upload task and
     * no image info the photo is marked failed; with image info already present it is marked
     * success without a request.
     */
    public final void registerPhoto() {
        if (photo == null) {
            updateView();
            return;
        }
        status = STATUS_DOING;
        refreshStatus();
        if(photo.imageInfo == null && photo.uploadResult != null) {
            regRepository.regUploadPhoto(new RegUploadPhoto.Req(Arrays.asList(BaseUploadReq.buildImageUpload(photo.uploadResult))), new ApiCallback<RegUploadPhoto.Ret>() {
                @Override
                public void onFailure(ApiException e) {
                    status = STATUS_FAIL;
                    refreshStatus();
                }

                @Override
                public void onSuccess(ResultModel<RegUploadPhoto.Ret> model) {
                    // One upload was sent, so exactly one image info is required; a missing body,
                    // zero entries or several all count as failure.
                    if (model.getData() == null || model.getData().getImageInfos() == null || model.getData().getImageInfos().size() != 1) {
                        status = STATUS_FAIL;
                        refreshStatus();
                    } else {
                        photo.imageInfo = model.getData().getImageInfos().get(0);
                        status = STATUS_SUCCESS;
                        refreshStatus();
                        updateView();
                    }
                }
            });
        } else if (photo.imageInfo == null) {
            status = STATUS_FAIL;
            refreshStatus();
        } else {
            status = STATUS_SUCCESS;
            refreshStatus();
        }
    }

    /**
     * First step and retry entry. It uploads the file when no upload task exists, or goes straight
     * to registration when image info is still missing, and status is set to doing and refreshed
     * before either.
     */
    public final void uploadImage() {
        if (photo == null) {
            updateView();
            return;
        }
        status = STATUS_DOING;
        refreshStatus();
        if(photo.uploadResult == null) {
            uploader.uploadFileWithListener(photo.photoItem.getFile(), 2, new OssUploader.UploadListener() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    status = STATUS_FAIL;
                    refreshStatus();
                }

                @Override
                public void onSuccess(OssUploader.UploadTask response) {
                    super.onSuccess(response);
                    // A pick with no result may have cleared the photo while the upload ran; then
                    // only the empty state is redrawn.
                    if(photo != null) {
                        photo.uploadResult = response;
                        registerPhoto();
                    } else {
                        updateView();
                    }
                }
            }).compose(lifecycleTransformer);
        } else if (photo.imageInfo == null) {
            registerPhoto();

        }
    }

    /**
     * Works from photo alone and never reads status. Image info shows either the face score in the
     * theme color or the not-self text in the error color.
     */
    public final void updateView() {
        if (photo == null) {
            mFlStatus.setVisibility(GONE);
            mTvScore.setVisibility(INVISIBLE);
            mTvHint.setVisibility(INVISIBLE);
        } else if (photo.photoItem != null) {
            GlideImageEngine.getInstance().loadFileImage(getContext(), photo.photoItem.getFile(), mIvPhoto);
            if (photo.imageInfo != null) {
                mTvScore.setVisibility(VISIBLE);
                if (photo.imageInfo.isSelf()) {
                    mTvScore.setTextColor(ResUtils.getColor(R.color.theme_color1));
                    mTvScore.setText(getResources().getString(R.string.upload_photo_score, photo.imageInfo.getFaceScore()));
                } else {
                    mTvScore.setTextColor(ResUtils.getColor(R.color.text_color_err));
                    mTvScore.setText(R.string.upload_photo_not_self);
                }
                if (chooseMode) {
                    mTvHint.setVisibility(VISIBLE);
                    mTvHint.setText(R.string.upload_photo_choose);
                } else {
                    mTvHint.setVisibility(INVISIBLE);
                }
            } else {
                mTvScore.setVisibility(INVISIBLE);
                mTvHint.setVisibility(INVISIBLE);
            }
        } else {
            // setData always sets photoItem, so this branch runs only when photo is set from
            // outside.
            mFlStatus.setVisibility(VISIBLE);
            mTvScore.setVisibility(INVISIBLE);
            mTvHint.setVisibility(INVISIBLE);
        }
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.statusListener = listener;
    }

    /**
     * Called from refreshStatus with the view, its photo state (null when none) and -1, 0 or 1.
     */
    public interface OnStatusChangeListener {
        void onStatusChanged(UploadPhotoView view, PhotoState data, int newStatus);
    }

    private static final int STATUS_FAIL = -1;
    private static final int STATUS_DOING = 0;
    private static final int STATUS_SUCCESS = 1;

}
