/*
 * Shows one chat message's image full screen. The message is passed through a static field set by
 * launch or launchWithTransition, not through the intent. loadLocalImage picks the best file
 * already on disk in the order origin path, original, large, then thumbnail, and displays it. When
 * only the thumbnail or nothing is found, downloadImageByType fetches the large version and calls
 * loadLocalImage again on success. A tap leaves the screen, and a long press offers to copy the
 * shown file to the save directory and register it with the media scanner.
 */
package io.mivorio.app.ui.watchpicture;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import io.mivorio.app.R;
import uk.co.senab.photoview.PhotoView;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.im.ImFileCache;
import app.image.GlideImageEngine;
import app.base.mvp.Presenter;
import common.app.base.util.TimeFormatUtils;
import app.util.ToastUtils;
import app.lib.common.util.file.FileUtils;
import app.util.storage.StorageDirs;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.weiget.TitleBar;

import java.io.File;

/**
 * 查看大图
 */
public class WatchMessagePictureActivity extends BaseActivity {
    public View loadingLayout;
    public PhotoView image;

    /**
     * Static, so a new launch replaces the message for any instance still reading it.
     */
    public static IMMessage message;
    /**
     * The file currently displayed, which is also the one the save dialog copies.
     */
    public File imageFile;
    /**
     * Set when a download starts and cleared in both callbacks; while it is true,
     * downloadImageByType returns at once.
     */
    public boolean loading;

    /**
     * 0: original
     * 1: thumb
     * 2: large
     */
    public int imageSourceType = -1;

    public static void launch(Context context, IMMessage imMessage) {
        message = imMessage;
        Intent intent = new Intent();
        intent.setClass(context, WatchMessagePictureActivity.class);
        context.startActivity(intent);
    }

    public static void launchWithTransition(Activity activity,
                                            IMMessage imMessage,
                                            View transitionView) {
        message = imMessage;
        Intent intent = new Intent();
        // The shared-element animation pairs transitionView with the view in this screen that
        // carries the same transition name, "image_body".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView, "image_body");
        intent.setClass(activity, WatchMessagePictureActivity.class);
        activity.startActivity(intent, options.toBundle());
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        readIntentExtras();
    }


    @Override
    public void initTitleBar(TitleBar mTitleBar) {
        // The title needs the message timestamp; with no message the title stays unset and
        // initViews finishes the screen.
        if (message == null) {
            return;
        }
        super.setTitle(getString(R.string.watch_picture_title, TimeFormatUtils.format(message.getTimestamp())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_message_picture;
    }

    @Override
    public void initViews() {
        if (message == null) {
            // recreated after the process died: the message is gone
            finish();
            return;
        }
        loadLocalImage();
        // -1 is still the initial value, so loadLocalImage matched no existing file.
        if (imageSourceType == -1) {
            // no local image found, try download large image
            downloadImageByType(V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE);
        }
    }

    @Override
    public void bindListeners() {
        bindPhotoView(image);
    }

    public final void readIntentExtras() {
        getIntent().getBooleanExtra("INTENT_EXTRA_MENU", true);
    }

    public final void loadLocalImage() {
        V2TIMImageElem imageElem = message.getImageElem();
        if (imageElem != null) {
            // The element's own path wins outright, but only if a file still exists there.
            if (!TextUtils.isEmpty(imageElem.getPath()) && new File(imageElem.getPath()).exists()) {
                // find original image from path
                imageFile = new File(imageElem.getPath());
                imageSourceType = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN;
            } else if (imageElem.getImageList() != null) {
                // find image from image list
                File imageFileForLarge = null;
                File imageFileForOriginal = null;
                File imageFileForThumb = null;
                // Each type maps to a cache file named from its UUID, and the last entry of each
                // type wins. Existence is checked only below. Example: the list holds a thumb and
                // a large entry, but only the thumb is cached, so the thumb is shown with type
                // THUMB.
                for (V2TIMImageElem.V2TIMImage imageObj : imageElem.getImageList()) {
                    if (imageObj.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {
                        imageFileForOriginal = ImFileCache.getImageFile(imageObj.getUUID());
                    } else if (imageObj.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE) {
                        imageFileForLarge = ImFileCache.getImageFile(imageObj.getUUID());
                    } else if (imageObj.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                        imageFileForThumb = ImFileCache.getImageFile(imageObj.getUUID());
                    }
                }
                // load in order of priority
                if (imageFileForOriginal != null && imageFileForOriginal.exists()) {
                    imageFile = imageFileForOriginal;
                    imageSourceType = V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN;
                } else if (imageFileForLarge != null && imageFileForLarge.exists()) {
                    imageFile = imageFileForLarge;
                    imageSourceType = V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE;
                } else if (imageFileForThumb != null && imageFileForThumb.exists()) {
                    imageFile = imageFileForThumb;
                    imageSourceType = V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB;
                }
            }
        }
        // load image
        if (imageFile != null) {
            GlideImageEngine.getInstance().loadFileImage(context, imageFile, image);
            // The thumbnail serves as an immediate preview while the large version downloads. The
            // re-scan after success finds the large file ahead of the thumb, so no further
            // download starts.
            if (imageSourceType == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                downloadImageByType(V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE);
            }
        }
    }

    public final void downloadImageByType(int type) {
        if (loading) {
            return;
        }
        V2TIMImageElem imageElem = message.getImageElem();
        if (imageElem != null && imageElem.getImageList() != null) {
            for (V2TIMImageElem.V2TIMImage imageObj : imageElem.getImageList()) {
                if (imageObj.getType() == type) {
                    loadingLayout.setVisibility(View.VISIBLE);
                    loading = true;
                    // The download target is the same UUID-based cache path that loadLocalImage
                    // checks, so a finished download is found on the re-scan.
                    imageObj.downloadImage(ImFileCache.getImageFile(imageObj.getUUID()).toString(),
                            new V2TIMDownloadCallback() {
                                @Override
                                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                                }

                                @Override
                                public void onError(int code, String desc) {
                                    // Both outcomes hide the spinner and clear loading so a later
                                    // request can start.
                                    loadingLayout.setVisibility(View.GONE);
                                    loading = false;
                                    showToastRes(R.string.watch_picture_download_fail); 
                                }

                                @Override
                                public void onSuccess() {
                                    loadingLayout.setVisibility(View.GONE);
                                    loading = false;
                                    loadLocalImage();
                                }
                            });
                }
            }
        }
    }

    public void exit() {
        onBackPressed();
    }

    /**
     * A tap goes through onBackPressed, which on the platform finishes after any shared-element
     * return transition.
     */
    public void bindPhotoView(PhotoView photoView) {
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSaveDialog();
                // Returning true consumes the long press, so it does not also count as a tap that
                // would close the screen.
                return true;
            }
        });
    }


    public void showSaveDialog() {
        // The menu appears only when a displayed file exists on disk.
        if (imageFile == null || !imageFile.exists()) {
            return;
        }
        QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
        builder.addItem(getString(R.string.watch_picture_save_to_device), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                saveImageToGallery(imageFile);
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    public void saveImageToGallery(File imageFile) {
        String fileName = imageFile.getName();
        // A name without a dot gets ".jpg", so "abc123" becomes "abc123.jpg" while "a.png" stays
        // as it is; the scan below always declares image/jpeg.
        if (!fileName.contains(".")) {
            fileName += ".jpg";
        }
        // copy file to the save directory
        String savePath = StorageDirs.getSaveDir() + fileName;
        long result = FileUtils.copy(imageFile.toString(), savePath);
        // -1 from the copy counts as failure; any other value counts as success.
        if (result != -1) {
            try {
                // Scanning registers the copy so gallery apps list it; an exception here shows the
                // failure toast even though the copy was written.
                MediaScannerConnection.scanFile(this, new String[]{savePath}, new String[]{"image/jpeg"}, null);
                ToastUtils.show(this, getString(R.string.watch_picture_save_to));
            } catch (Exception e) {
                ToastUtils.show(this, getString(R.string.watch_picture_save_fail));
            }
        } else {
            ToastUtils.show(this, getString(R.string.watch_picture_save_fail));
        }
    }
}
