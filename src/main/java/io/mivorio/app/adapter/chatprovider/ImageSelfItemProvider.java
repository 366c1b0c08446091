/*
 * Renders image messages sent by the user and opens them full screen on click. The nested holder
 * loads from the message's local file when that file exists, and sizes the view from the file's
 * measured dimensions. Otherwise it falls back to the thumbnail entries of the image element,
 * using a UUID-keyed cache file or a placeholder plus a download. A download result is applied
 * only while the holder still holds the message that started it.
 */
package io.mivorio.app.adapter.chatprovider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.im.ImCallback;
import app.im.ImFileCache;
import app.net.ApiException;
import app.image.GlideImageEngine;
import app.ui.adapter.chat.SelfMessageProvider;
import app.user.ActivityStack;
import app.util.DisplayUtils;
import app.lib.core.util.image.ImageScaleUtils;
import app.lib.core.util.image.ImageSizeUtils;

import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.watchpicture.WatchMessagePictureActivity;

import java.io.File;
import java.util.List;

/**
 * 自己的消息
 */
public class ImageSelfItemProvider extends SelfMessageProvider<ImageSelfItemProvider.ViewHolder> {

    public ImageSelfItemProvider(boolean isSelf, int baseItemType) {
        super(isSelf, baseItemType);
    }

    /**
     * Width limit: screen width times 0.515625, truncated. For example, 1080 px gives 556.
     */
    public static int getImageWidth() {
        return (int) (DisplayUtils.screenWidth * 0.515625);
    }

    /**
     * Height limit: screen width times 0.2375, truncated. For example, 1080 px gives 256.
     */
    public static int getImageHeight() {
        return (int) (DisplayUtils.screenWidth * 0.2375);
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, IMMessage data, int position) {
        super.onClick(helper, view, data, position);
        // Uses a transition from the tapped image view only when ChatActivity is the top activity;
        // otherwise it launches plainly with the provider's context.
        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top != null && top instanceof ChatActivity) {
            WatchMessagePictureActivity.launchWithTransition(top, data,
                    ((ViewHolder) helper).mIvImage);
        } else {
            WatchMessagePictureActivity.launch(getContext(), data);
        }
    }

    /**
     * An inner class, so loads can use the provider's context and getContext; its views are bound
     * by ImageSelfItemProvider$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseSelfItemViewHolder {

        public ImageView mIvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // mFlContent is already set by the base constructor's binding; with its background
            // cleared, only the image fills the content area.
            mFlContent.setBackground(null);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_message_image;
        }

        @Override
        public void bindContent(IMMessage message) {
            // TextUtils.isEmpty also covers a null path. Only an existing local file takes this
            // branch; otherwise the thumbnail list is used.
            if (!TextUtils.isEmpty(message.getImageElem().getPath())
                    && new File(message.getImageElem().getPath()).exists()) {
                // When the size is unavailable, the view keeps its current size and the image is
                // still loaded below.
                try {
                    //getImageSize某些图片会失败
                    int[] size = ImageSizeUtils.getImageSize(new File(message.getImageElem().getPath()));
                    if (size != null) {
                        // Measured width and height are scaled against the two limits, and the
                        // result becomes the view's layout size.
                        ImageScaleUtils.ScaledSize scaledSize = ImageScaleUtils.computeScaledSize(size[0], size[1],
                                getImageWidth(), getImageHeight());
                        setViewSize(scaledSize.width, scaledSize.height, mIvImage);
                    }
                } catch (Exception ignored) {
                }
                // Both resize sides passed here are getImageWidth().
                GlideImageEngine.getInstance().loadResizedImage(ImageSelfItemProvider.this.context, new File(message.getImageElem().getPath()),
                        getImageWidth(), getImageWidth(), mIvImage);
            } else {
                // Only thumbnail-type entries are loaded; a null list leaves the view untouched.
                List<V2TIMImageElem.V2TIMImage> imageList = message.getImageElem().getImageList();
                if (imageList != null) {
                    for (V2TIMImageElem.V2TIMImage image : imageList) {
                        if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB)
                            loadImage(message, image);
                    }
                }
            }
        }

        /**
         * Sizes the view from the thumbnail's reported dimensions, then loads the cached file for
         * its UUID, or a placeholder and, where allowed, a download.
         */
        public final void loadImage(IMMessage message, V2TIMImageElem.V2TIMImage image) {
            ImageScaleUtils.ScaledSize scaledSize = ImageScaleUtils.computeScaledSize(image.getWidth(), image.getHeight(), getImageWidth(), getImageHeight());
            setViewSize(scaledSize.width, scaledSize.height, mIvImage);
            // The cache file depends only on the UUID, so a thumbnail that was downloaded before
            // is shown without fetching it again.
            if (ImFileCache.getImageFile(image.getUUID()).exists()) {
                GlideImageEngine.getInstance().loadResizedImage(ImageSelfItemProvider.this.getContext(), ImFileCache.getImageFile(image.getUUID()),
                        getImageWidth(), getImageWidth(), mIvImage);
            } else {
                GlideImageEngine.getInstance().loadResizedResImage(ImageSelfItemProvider.this.getContext(), R.mipmap.nim_image_default,
                        getImageWidth(), getImageWidth(), mIvImage);
                // While the message is still sending, no download starts and the placeholder
                // remains.
                if (message.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SENDING) {
                    // Saves into the cache path checked above, so later binds of this message find
                    // the file.
                    image.downloadImage(ImFileCache.getImageFile(image.getUUID()).toString(), new ImCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // A reference comparison: bindData replaces the stored message, so a
                            // row rebound to another message fails this check.
                            if (getMessage() != message) {
                                // the row shows another message by now
                                return;
                            }
                            GlideImageEngine.getInstance().loadResizedImage(ImageSelfItemProvider.this.getContext(), ImFileCache.getImageFile(image.getUUID()),
                                    getImageWidth(), getImageWidth(), mIvImage);
                        }

                        // On failure the placeholder stays; there is no retry until the next bind.
                        @Override
                        public void onFail(ApiException e) {

                        }
                    });
                }
            }
        }
    }
}
