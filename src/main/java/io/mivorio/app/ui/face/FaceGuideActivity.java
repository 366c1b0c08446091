package io.mivorio.app.ui.face;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import io.mivorio.app.R;

import butterknife.OnClick;

import d.q.a.k.f.h_2;
import d.q.a.k.f.i_2;

import app.base.mvp.Presenter;
import core.lib.app.util.PermissionUtils;
import core.lib.app.widget.dialog.BlackListTipAdapter;
import e.b.x.e_2;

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
        new d.s.a.b_2(FaceGuideActivity.this)
                .c(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).b(new e_2<Boolean>() {
            @Override
            public void a(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //都授权了直接去拍照
                    FaceCheckActivity.start(FaceGuideActivity.this.context);
                } else {
                    //有权限未授权，弹窗提示
                    final h_2.c_2 blackDialog = new h_2.c_2(FaceGuideActivity.this.context);
                    blackDialog.b(R.string.hint);
                    blackDialog.a((CharSequence) "请开启摄像头权限和录音权限！");
                    blackDialog.a(new BlackListTipAdapter(FaceGuideActivity.this.context));
                    blackDialog.a(0, "立即开启", 0, new i_2.b_2() {
                        @Override
                        public void a(h_2 dialog, int which) {
                            dialog.dismiss();
                            PermissionUtils.openPermissionSettings();
                        }
                    });
                    blackDialog.f();
                }
            }
        });
    }
}
