/*
 * Screen for reporting a user with text and up to four images in a four-column grid. Picked files
 * go to the presenter for upload. Each finished upload comes back through showUploadResult and is
 * appended to the photos list. submit turns every stored upload into a request entry and sends it
 * with the target id and the trimmed text. onComplaintSubmitted shows a toast and closes the
 * screen.
 */
package io.mivorio.app.ui.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.mivorio.app.R;

import app.presenter.complaint.ComplaintPresenter;
import app.presenter.complaint.ComplaintPresenterImpl;
import app.presenter.complaint.ComplaintView;
import app.ui.adapter.PhotoAdapter;
import app.user.OssUploader.UploadTask;
import app.user.PictureHelper;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.BaseUploadReq;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报用户：举报内容 + 最多4张图片
 */
public class ComplaintActivity extends BaseLoadingActivity<ComplaintPresenter> implements ComplaintView {

    public EditText mEtContent;
    public RecyclerView mRvPhoto;

    public String uid;
    /**
     * Holds only completed uploads. The adapter shows this list directly, so every change must be
     * followed by a notify.
     */
    public final List<UploadTask> photos = new ArrayList<>();
    public PhotoAdapter adapter;

    public static void start(Context context, String uid) {
        context.startActivity(new Intent(context, ComplaintActivity.class).putExtra("uid", uid));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        uid = getIntent().getStringExtra("uid");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
    }

    @Override
    public void initViews() {
        mEtContent = findViewById(R.id.et_content);
        mRvPhoto = findViewById(R.id.rv_photo);
        mRvPhoto.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new PhotoAdapter(photos);
        mRvPhoto.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void onPresenterReady(ComplaintPresenter presenter) {
        // These listeners are set here instead of in bindListeners because the pick callback needs
        // the presenter passed in.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (adapter.getItem(position) == null) {
                // Only a row whose item is null opens the picker, which is limited to 4 minus the
                // stored count: for example, 1 when three photos are present.
                PictureHelper.pickImages(this, false, 4 - photos.size(), null, files -> {
                    for (PictureHelper.PickedFile file : files) {
                        // Each file is uploaded on its own, and each result arrives separately
                        // through showUploadResult.
                        presenter.uploadFile(file.getFile());
                    }
                });
            }
        });
        adapter.addChildClickViewIds(R.id.iv_del);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Removes by position, relying on adapter positions matching indexes in photos.
            photos.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Nothing is checked here: empty text or zero images are passed on as they are.
     */
    public void submit() {
        List<BaseUploadReq> images = new ArrayList<>();
        for (UploadTask task : photos) {
            images.add(BaseUploadReq.buildImageUpload(task));
        }
        presenter.submitComplaint(uid, mEtContent.getText().toString().trim(), images);
    }

    @Override
    public ComplaintPresenter createPresenter() {
        return new ComplaintPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public void showUploadResult(UploadTask task) {
        photos.add(task);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplaintSubmitted() {
        showToast("投诉成功");
        finish();
    }
}
