/*
 * Opens the PictureSelector gallery or camera for images and turns each chosen item into a File
 * wrapped in PickedFile. Both entry points use the same rule to pick which of an item's paths
 * becomes the file. Both call the callback exactly once with a list, which is empty when nothing
 * was returned. pickImages is pickImagesWithOptions with the camera tile hidden.
 */
package app.user;

import android.app.Activity;
import android.os.Build;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import app.image.GlideImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureHelper {

    /**
     * Wrapper around the file selected for one picked item.
     */
    public static class PickedFile {
        private File file;

        public static PickedFile create(LocalMedia localMedia, File file){
            PickedFile pickedFile = new PickedFile();
            pickedFile.file = file;
            return pickedFile;
        }

        public File getFile() {
            return file;
        }
    }

    public static interface PickResultCallback {
        void onPicked(List<PickedFile> pickedFileList);
    }

    public static void pickImages(Activity context, boolean originalControl, int maxSelectCount,
                                  List<LocalMedia> defaultSelected, final PickResultCallback callback) {
        pickImagesWithOptions(context, originalControl, false, maxSelectCount, defaultSelected, callback);
    }

    /**
     * maxSelectCount caps the selection and, when it is 1, also switches the gallery to
     * single-choice mode. defaultSelected pre-checks items, so a caller can reopen the picker with
     * its earlier choice.
     */
    public static void pickImagesWithOptions(Activity context, boolean originalControl, boolean showCamera, int maxSelectCount,
                                             List<LocalMedia> defaultSelected, final PickResultCallback callback) {

        //选择照片
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())  //图片
                .maxSelectNum(maxSelectCount)       //最大选择数量
                .loadImageEngine(GlideImageEngine.getInstance())    //设置图片加载框架
                .isOriginalImageControl(originalControl) //原图
                .isCamera(showCamera)   //是否显示拍摄图标
                .isAndroidQTransform(false)
                .selectionMedia(defaultSelected)    //已选择列表
                .compress(true)                     //是否压缩
                .isGif(false)                       //是否显示gif
                .minimumCompressSize(800)         //大于800KB 压缩
                .compressQuality(90);    //压缩质量

        if (maxSelectCount == 1) {
            pictureSelectionModel.selectionMode(PictureConfig.SINGLE);
        }

        pictureSelectionModel.forResult(new OnResultCallbackListener() {
            @Override
            public void onResult(List<LocalMedia> localMediaList) {
                List<PickedFile> files = new ArrayList<>();
                if (localMediaList != null && localMediaList.size() > 0) {
                    for (LocalMedia media : localMediaList) {
                        // Path priority: the compressed copy first, then the original when
                        // original-image mode was chosen, then the cropped output, then the real
                        // path on Android 10 and later, otherwise the plain path. Example: an item
                        // that is neither compressed, original nor cropped resolves to
                        // getRealPath() on Android 10.
                        files.add(PickedFile.create(media, media.isCompressed()
                                ? new File(media.getCompressPath())
                                : (
                                media.isOriginal() ? new File(media.getOriginalPath())
                                        : (media.isCut() ? new File(media.getCutPath())
                                        : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(media.getRealPath())
                                        : new File(media.getPath()))))
                        ));
                    }
                }
                // Called with an empty list when the result is null or empty; callback is not
                // null-checked.
                callback.onPicked(files);
            }
        });
    }

    /**
     * Opens the camera directly with library defaults; none of the gallery's compression or
     * selection options are set here.
     */
    public static void takePhoto(Activity activity, final PickResultCallback callback) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideImageEngine.getInstance())
                .forResult(new OnResultCallbackListener() {
                    @Override
                    public void onResult(List<LocalMedia> localMediaList) {
                        List<PickedFile> files = new ArrayList<>();
                        if (localMediaList != null && localMediaList.size() > 0) {
                            for (LocalMedia media : localMediaList) {
                                // Uses the same path priority as the gallery result, so captured
                                // and picked images resolve alike.
                                files.add(PickedFile.create(media, media.isCompressed()
                                        ? new File(media.getCompressPath())
                                        : (
                                                media.isOriginal() ? new File(media.getOriginalPath())
                                                : (media.isCut() ? new File(media.getCutPath())
                                                : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new File(media.getRealPath())
                                                : new File(media.getPath()))))
                                ));
                            }
                        }
                        // As in the gallery path, an empty list is delivered when the result is
                        // null or empty.
                        callback.onPicked(files);
                    }
                });
    }
}
