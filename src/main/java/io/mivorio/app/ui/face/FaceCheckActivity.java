/*
 * Runs the face liveness check and uploads the captured face images for registration. start
 * configures the shared face SDK and opens the activity. When the parent liveness check finishes
 * with OK, onLivenessCompletion decodes each Base64 image, saves it to a file and records its face
 * type in faceTypes. uploadFaces sends those files through presenter.uploadImages. showImages
 * turns the finished upload tasks into Face entries for presenter.uploadFaces. showFaceResult
 * either opens UploadPhotoActivity or, like showUploadError, offers a retry that repeats the whole
 * upload from faceTypes. The loading dialog stays up from uploadFaces until a result or error
 * callback hides it.
 */
package io.mivorio.app.ui.face;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.user.ActivityStack;
import app.user.OssUploader;
import app.reg.uploadface.RegUploadPresenter;
import app.reg.uploadface.RegUploadPresenterImpl;
import app.reg.uploadface.RegUploadView;
import app.util.AssetUtils;

import io.mivorio.app.data.entity.BaseUploadReq;
import io.mivorio.app.data.entity.RegUploadFace;
import io.mivorio.app.ui.uploadphoto.UploadPhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人脸识别页面
 *
 */
public class FaceCheckActivity extends FaceLivenessActivity implements RegUploadPresenter {
    //loading弹窗
    public QMUITipDialog loadingDialog;
    /**
     * 保存人脸类型
     */
    public Map<File, Integer> faceTypes = new HashMap<>();

    /**
     * Assigned only through setPresenter, and every upload call goes through it, so it must be set
     * before uploadFaces runs.
     */
    public RegUploadView presenter;

    @Override
    public void setPresenter(RegUploadView presenter) {
        this.presenter = presenter;
    }

    /**
     * 隐藏loadding
     */
    public final void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden, so the result
        // callbacks can call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 显示重试弹窗
     */
    public final void showRetryDialog() {
        final QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(FaceCheckActivity.this);
        builder.setMessage("操作失败，点击重试！");
        builder.addAction(0, "重试", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int which) {
                dialog.dismiss();
                // Re-uploads every file still held in faceTypes; no new images are captured.
                retryUpload(FaceCheckActivity.this);
            }
        });
        // The back key cannot close this dialog, so the retry button is the way out of it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // The dialog is built once on first use and then reused; the isShowing check keeps
        // repeated calls, such as a retry, from showing it twice.
        if (loadingDialog == null) {
            QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
            builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
            builder.setTipWord(getString(R.string.loading_text));
            loadingDialog = builder.create(false);
        }
        if (loadingDialog.isShowing() == false) {
            loadingDialog.show();
        }
    }

    /**
     * 上传图片
     */
    public final void uploadFaces() {
        showLoading();
        List<File> fileList = new ArrayList<>();
        // Only the files are sent; their face types stay in faceTypes and are matched back by file
        // in showImages.
        for (File file : faceTypes.keySet()) {
            fileList.add(file);
        }
        //上传文件
        presenter.uploadImages(fileList);
    }

    @Override
    public void showImages(List<OssUploader.UploadTask> tasks) {
        //上传人脸信息
        List<RegUploadFace.Face> faces = new ArrayList<>();
        for (OssUploader.UploadTask task : tasks) {
            // The type is looked up with the task's file as key, so getFile must return a File
            // equal to the one stored in faceTypes.
            RegUploadFace.Face face = RegUploadFace.Face.newInstance(faceTypes.get(task.getFile()), BaseUploadReq.buildImageUpload(task));
            faces.add(face);
        }
        presenter.uploadFaces(faces);
    }

    @Override
    public void showUploadError() {
        hideLoading();
        showRetryDialog();
    }

    @Override
    public void showFaceResult(boolean isSuccess) {
        hideLoading();
        // On success the next step is the photo upload page, and this activity closes together
        // with its faceTypes map.
        if (isSuccess) {
            UploadPhotoActivity.start(this);
            finish();
        } else {
            //人脸信息上传失败
            showRetryDialog();
        }
    }

    public static void retryUpload(FaceCheckActivity activity) {
        activity.uploadFaces();
    }

    /**
     * Initialises the shared FaceSDKManager instance, takes its FaceConfig, applies fixed settings
     * and writes the config back; start calls this before launching the activity.
     */
    public static void initFaceConfig(Context context) {
        // 初始化人脸SDK并配置活体检测
        com.baidu.idl.face.platform.FaceSDKManager.getInstance().initialize(context, "YOUR_FACE_LICENSE_ID", "idl-license.face-android");
        FaceConfig config = com.baidu.idl.face.platform.FaceSDKManager.getInstance().getFaceConfig();
        // Two actions are requested, Mouth and HeadLeftOrRight, and random liveness is turned off
        // just below.
        config.setLivenessTypeList(Arrays.asList(LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadLeftOrRight));

        config.setLivenessRandom(false);

        config.setBlurnessValue(0.5f);
        config.setBrightnessValue(40.0f);

        config.setCropFaceValue(400);
        config.setHeadPitchValue(10);
        config.setHeadRollValue(10);
        config.setHeadYawValue(10);
        config.setMinFaceSize(120);

        config.setNotFaceValue(0.6f);
        config.setOcclusionValue(0.5f);

        config.setCheckFaceQuality(true);
        config.setFaceDecodeNumberOfThreads(2);

        config.setSound(false);
        com.baidu.idl.face.platform.FaceSDKManager.getInstance().setFaceConfig(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and removed in onDestroy, so ActivityStack tracks this
        // screen for its whole life.
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        // The instance is not kept here; the presenter field is filled only when setPresenter is
        // called.
        new RegUploadPresenterImpl(this, null, this);
    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
        // The SDK is released after teardown, and start initialises it again for the next check.
        com.baidu.idl.face.platform.FaceSDKManager.release();
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        // The parent does its own completion work first; only FaceStatusEnum.OK starts the save
        // and upload, and other statuses leave faceTypes untouched.
        super.onLivenessCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK) {
            for (String key : base64ImageMap.keySet()) {
                File file = AssetUtils.saveBitmap(this, decodeBitmap(base64ImageMap.get(key)));
                // Keys are compared with enum names: Mouth and HeadLeftOrRight get their own
                // types, and any other key becomes TYPE_BEST.
                if (LivenessTypeEnum.Mouth.name().equals(key)) {
                    faceTypes.put(file, RegUploadFace.Face.TYPE_MOUTH);
                } else if (LivenessTypeEnum.HeadLeftOrRight.name().equals(key)) {
                    faceTypes.put(file, RegUploadFace.Face.TYPE_HEADLEFTORRIGHT);
                } else {
                    faceTypes.put(file, RegUploadFace.Face.TYPE_BEST);
                }
            }
            // Called once, after every image is saved, so a single upload carries all the files in
            // faceTypes.
            uploadFaces();
        }
    }

    public static Bitmap decodeBitmap(String base64Data) {
        // decodeByteArray returns null when the bytes are not a decodable image, and that result
        // goes straight to AssetUtils.saveBitmap in the caller.
        byte[] decodePicture = com.baidu.idl.face.platform.utils.Base64Utils.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(decodePicture, 0, decodePicture.length);
    }

    public static void start(Context context) {
        initFaceConfig(context);
        context.startActivity(new Intent(context, FaceCheckActivity.class));
    }

}
