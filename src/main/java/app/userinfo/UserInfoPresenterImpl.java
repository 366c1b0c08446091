/*
 * Edits the user's info and photos. Loading fetches GetUserInfo and either shows it or switches
 * the page to the ERROR state. Photo upload runs in two stages. First, uploadPhotos sends the
 * picked files through OssUploader. When the batch completes, sendPhotoUpload registers the
 * uploaded tasks with the server and turns the returned image infos into BaseImageRet items for
 * the view. savePhotos is a separate step that writes a photo list into a given user info object
 * and sends the whole object as an update.
 */
package app.userinfo;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.OssUploader;
import app.user.PictureHelper;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.BaseImageRet;
import io.mivorio.app.data.entity.BaseUploadReq;
import io.mivorio.app.data.entity.GetUserInfo;
import io.mivorio.app.data.entity.RegUploadPhoto;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoPresenterImpl implements UserInfoPresenter {

    public final UserInfoView view;
    public final UserRepository userRepository;
    /**
     * Kept so that uploadPhotos can build an OssUploader.
     */
    public final Context context;
    public final LifecycleTransformer provider;

    public UserInfoPresenterImpl(Context context, LifecycleTransformer provider, UserInfoView view) {
        this.context = context;
        this.provider = provider;
        this.view = view;
        this.userRepository = new UserRepository(provider);
        view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void uploadPhotos(List<PictureHelper.PickedFile> files) {
        // The dialog is shown here and dismissed on upload error. sendPhotoUpload passes the same
        // dialog to its callback and dismisses it itself on failure.
        view.getLoadingDialog().show();

        // Only the File of each picked item is passed on, so an empty files list still hands an
        // empty list to the uploader.
        List<File> fileList = new ArrayList<>();
        for (PictureHelper.PickedFile file : files) {
            fileList.add(file.getFile());
        }

        new OssUploader(context)
                .uploadFiles(
                        fileList,
                        2,
                        new OssUploader.BatchUploadListener() {
                            @Override
                            public void onError(Throwable error) {
                                view.showToast("\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                                // This error path dismisses the dialog itself, and no server call
                                // follows.
                                view.getLoadingDialog().dismiss();
                            }

                            @Override
                            public void onItemSuccess(OssUploader.UploadTask task) {
                                super.onItemSuccess(task);
                            }

                            @Override
                            public void onAllComplete(List<OssUploader.UploadTask> uploadTasks) {
                                super.onAllComplete(uploadTasks);

                                // Builds one BaseUploadReq per finished task, in the order the
                                // uploader reports them, then starts the second stage while the
                                // dialog is still showing.
                                List<BaseUploadReq> photoReqs = new ArrayList<>();
                                for (OssUploader.UploadTask task : uploadTasks) {
                                    photoReqs.add(BaseUploadReq.buildImageUpload(task));
                                }
                                sendPhotoUpload(photoReqs);
                            }
                        });
    }

    @Override
    public void loadUserInfo() {

        userRepository.getUserInfo(
                new GetUserInfo.Req(),
                new ApiCallback<GetUserInfo.Ret>() {
                    @Override
                    public void onFailure(ApiException e) {
                        // Only the page state changes on failure here; unlike the question screen,
                        // no toast is shown.
                        view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
                    }

                    @Override
                    public void onSuccess(ResultModel<GetUserInfo.Ret> result) {
                        view.showUserInfo(result.getData());
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void savePhotos(List<BaseImageRet> photos, GetUserInfo.Ret userInfo) {
        // This changes the caller's userInfo object in place before it is sent, so the caller sees
        // the new photos even if the update fails.
        userInfo.setPhotos(photos);

        userRepository.updateUserInfo(
                userInfo,
                new ApiCallback(view.getLoadingDialog()) {

                    @Override
                    public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(ResultModel result) {
                        view.onPhotosSaved();
                    }
                });
    }

    /**
     * Second stage of uploadPhotos: it registers the uploaded files, then converts each returned
     * ImageInfo into a BaseImageRet with the same id, url and self flag. It is public, so it can
     * also be called directly with prepared requests.
     */
    public final void sendPhotoUpload(List<BaseUploadReq> photos) {
        userRepository.uploadPhoto(
                new RegUploadPhoto.Req(photos),
                new ApiCallback<RegUploadPhoto.Ret>(view.getLoadingDialog()) {
                    @Override
                    public void onFailure(ApiException e) {
                        view.showToast(e.getDisplayMessage());
                        // On failure the dialog is dismissed explicitly, just as on the upload
                        // error path.
                        view.getLoadingDialog().dismiss();
                    }

                    @Override
                    public void onSuccess(ResultModel<RegUploadPhoto.Ret> response) {
                        RegUploadPhoto.Ret data = response.getData();
                        // If data or its image list is null, the view gets nothing. An empty image
                        // list still calls showPhotos, with an empty list.
                        if (data != null && data.getImageInfos() != null) {

                            List<BaseImageRet> imageRets = new ArrayList<>();
                            for (RegUploadPhoto.ImageInfo imageInfo : data.getImageInfos()) {
                                BaseImageRet imageRet = new BaseImageRet();
                                imageRet.setId(imageInfo.getId());
                                imageRet.setUrl(imageInfo.getUrl());
                                imageRet.setSelf(imageInfo.isSelf());
                                imageRets.add(imageRet);
                            }
                            // Shows the converted photos; nothing here writes them into the user
                            // info.
                            view.showPhotos(imageRets);
                        }
                    }
                });
    }
}
