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

import d.q.a.k.f.h_2;
import d.q.a.k.f.i_2;
import d.q.a.k.f.k_2;

import app.user.ActivityStack;
import app.user.OssUploader;
import app.reg.uploadface.RegUploadPresenter;
import app.reg.uploadface.RegUploadPresenterImpl;
import app.reg.uploadface.RegUploadView;
import core.lib.app.util.AssetUtils;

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
    public k_2 loadingDialog;
    /**
     * 保存人脸类型
     */
    public Map<File, Integer> faceTypes = new HashMap<>();

    public RegUploadView presenter;

    @Override
    public void setView(RegUploadView view) {
        this.presenter = view;
    }

    /**
     * 隐藏loadding
     */
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 显示重试弹窗
     */
    public final void showRetryDialog() {
        final h_2.c_2 builder = new h_2.c_2(FaceCheckActivity.this);
        builder.a((CharSequence) "操作失败，点击重试！");
        builder.a(0, "重试", 0, new i_2.b_2() {
            @Override
            public void a(h_2 dialog, int which) {
                dialog.dismiss();
                retryUpload(FaceCheckActivity.this);
            }
        });
        builder.a(false);
        builder.f();
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        if (loadingDialog == null) {
            k_2.a_2 builder = new k_2.a_2(this);
            builder.a(1);
            builder.a(getString(R.string.loading_text));
            loadingDialog = builder.a(false);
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

    public static void initFaceConfig(Context context) {
        // 初始化人脸SDK并配置活体检测
        d.c.b.a.a.b_2.c().a(context, "YOUR_FACE_LICENSE_ID", "idl-license.face-android");
        FaceConfig config = d.c.b.a.a.b_2.c().a();
        config.a(Arrays.asList(LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadLeftOrRight));

        config.b(false);

        config.a(0.5f);
        config.b(40.0f);

        config.a(400);
        config.c(10);
        config.d(10);
        config.e(10);
        config.f(120);

        config.c(0.6f);
        config.d(0.5f);

        config.a(true);
        config.b(2);

        config.c(false);
        d.c.b.a.a.b_2.c().a(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(this);
        super.onCreate(savedInstanceState);
        new RegUploadPresenterImpl(this, null, this);
    }

    @Override
    public void onDestroy() {
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
        d.c.b.a.a.b_2.d();
    }

    @Override
    public void a(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.a(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK) {
            for (String key : base64ImageMap.keySet()) {
                File file = AssetUtils.saveBitmap(this, decodeBitmap(base64ImageMap.get(key)));
                if (LivenessTypeEnum.Mouth.name().equals(key)) {
                    faceTypes.put(file, 1);
                } else if (LivenessTypeEnum.HeadLeftOrRight.name().equals(key)) {
                    faceTypes.put(file, 2);
                } else {
                    faceTypes.put(file, 0);
                }
            }
            uploadFaces();
        }
    }

    public static Bitmap decodeBitmap(String base64Data) {
        byte[] decodePicture = d.c.b.a.a.m.b_2.a(base64Data, Base64.NO_WRAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodePicture, 0, decodePicture.length);
        return bitmap;
    }

    public static void start(Context context) {
        initFaceConfig(context);
        context.startActivity(new Intent(context, FaceCheckActivity.class));
    }

}
