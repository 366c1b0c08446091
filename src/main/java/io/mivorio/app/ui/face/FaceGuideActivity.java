/*
 * Shows a guide page whose next button asks for camera and audio-recording permissions before it
 * opens the face check. The layout comes from activity_face_guide. The title bar and listener
 * hooks are left empty and there is no presenter; the generated FaceGuideActivity_ViewBinding
 * wires the button to onNext. When both permissions are granted, FaceCheckActivity.start
 * configures the face SDK and opens the check. Otherwise a dialog points the user to the
 * permission settings.
 */
package io.mivorio.app.ui.face;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import io.mivorio.app.R;

import butterknife.OnClick;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.base.mvp.Presenter;
import io.mivorio.app.util.PermissionUtils;
import app.ui.dialog.BlackListTipAdapter;
import io.reactivex.functions.Consumer;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.weiget.TitleBar;

public class FaceGuideActivity extends BaseActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, FaceGuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_guide;
    }

    @Override
    public void initViews() {

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void bindListeners() {

    }

    @OnClick(R.id.btn_next)
    public void onNext() {
        // RxPermissions emits a single Boolean for the combined request, true only when both
        // camera and record-audio are granted.
        new com.tbruyelle.rxpermissions2.RxPermissions(FaceGuideActivity.this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                // Granted: go straight to the face check, whose start method also sets up the SDK
                // config.
                if (granted) {
                    //都授权了直接去拍照
                    FaceCheckActivity.start(FaceGuideActivity.this.context);
                } else {
                    //有权限未授权，弹窗提示
                    final QMUIDialog.MessageDialogBuilder permissionDialog = new QMUIDialog.MessageDialogBuilder(FaceGuideActivity.this.context);
                    permissionDialog.setTitle(R.string.hint);
                    permissionDialog.setMessage("请开启摄像头权限和录音权限！");
                    // Denied: the user stays on this page, and the dialog offers the
                    // BlackListTipAdapter action plus a button that closes the dialog.
                    permissionDialog.addAction(new BlackListTipAdapter(FaceGuideActivity.this.context));
                    permissionDialog.addAction(0, "立即开启", QMUIDialogAction.ACTION_PROP_POSITIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int which) {
                            dialog.dismiss();
                            // The dialog is dismissed first, then control passes to the permission
                            // settings.
                            PermissionUtils.openPermissionSettings();
                        }
                    });
                    permissionDialog.show();
                }
            }
        });
    }
}
