/*
 * Image engine for the picture selector library that performs every load through Glide. URL-based
 * methods first pass the string through buildGlideModel, which attaches a Referer header to
 * strings containing http. Most methods set placeholder and error drawables from the isRectangular
 * flag of the target view. Two loadImage overloads decode to a Bitmap and show it in the plain
 * ImageView or the SubsamplingScaleImageView depending on MediaUtils.isLongImg. Other methods load
 * files, drawable resources, grid and folder thumbnails and GIFs. A single shared instance comes
 * from getInstance.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import app.widget.PlaceholderDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.ImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class GlideImageEngine implements ImageEngine {
    public static GlideImageEngine instance;

    /**
     * Double-checked creation: the outer check avoids locking once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide chooses the decoded type here. The placeholder and error drawables are separate
        // PlaceholderDrawable instances built from the same isRectangular flag.
        Glide.with(context)
                .load(buildGlideModel(url))
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView,
                          ImageCompleteCallback callback) {
        // asBitmap is needed so setResource receives a Bitmap whose width and height can feed the
        // long-image check.
        Glide.with(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // super shows the error drawable; the callback only stops the loading
                        // indicator, so a failed load still ends the loading state.
                        super.onLoadFailed(errorDrawable);
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // super shows the placeholder; the callback then starts the caller's
                        // loading indicator.
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // Loading is reported finished before the null check, so a null resource
                        // also hides the indicator.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        if (resource != null) {
                            // MediaUtils.isLongImg decides from the bitmap's own pixel dimensions
                            // which of the two views displays it.
                            boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Both visibilities are set every time, so a view reused after an
                            // earlier image always ends with exactly one of the two views shown.
                            longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                            if (eqLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                // Double-tap zoom animates over 100 ms, and quick scale, zoom and
                                // pan are all enabled so a tall image can be scrolled and
                                // magnified.
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The bitmap is wrapped as an ImageSource and given an explicit
                                // starting ImageViewState instead of the view's default.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // Ordinary images go straight into the ImageView; the long-image
                                // view stays hidden.
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Same long-image switching as the overload above, but with no callback: load start and
        // failure only show the placeholder and error drawables.
        Glide.with(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void setResource(@Nullable Bitmap resource) {
                        // A null resource leaves both views and their visibility as they were.
                        if (resource != null) {
                            boolean eqLongImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(eqLongImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImg ? View.GONE : View.VISIBLE);
                            if (eqLongImg) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are decoded at 200x200 pixels and center-cropped to fill the square.
        Glide.with(context)
                .load(buildGlideModel(url))
                .override(200, 200)
                .centerCrop()
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(imageView);
    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        // sizeMultiplier scales the 180x180 override by 0.5, so the folder cover is decoded at
        // about 90x90 pixels before cropping.
        Glide.with(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // Overrides BitmapImageViewTarget's default so the bitmap is shown through
                        // a RoundedBitmapDrawable; only a corner radius is applied.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is in pixels, not dp, so it stays 8 pixels on every screen
                        // density.
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Forces GIF decoding so the ImageView receives an animated GifDrawable.
        Glide.with(context)
                .asGif()
                .load(buildGlideModel(url))
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(imageView);
    }

    public void loadFileImage(Context context, File filePath, ImageView imageView) {
        // Local files bypass buildGlideModel and so never get the Referer header.
        Glide.with(context)
                .load(filePath)
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(imageView);
    }

    /**
     * Always passes false to PlaceholderDrawable, whatever the view type, and center-crops the
     * image to fill the view.
     */
    public void loadImageDefault(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(buildGlideModel(url))
                .centerCrop()
                .placeholder(new PlaceholderDrawable(false))
                .error(new PlaceholderDrawable(false))
                .into(imageView);
    }

    public void loadResImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // Drawable resource ids go to Glide as they are, with no header handling.
        Glide.with(context)
                .load(resId)
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)))
                .into(imageView);
    }

    public void loadResizedResImage(Context context, @DrawableRes int resId, int width, int height, ImageView imageView) {
        // Options are built separately and applied. fitCenter scales the image to fit inside width
        // by height while keeping its aspect ratio.
        RequestOptions headImageOptions = new RequestOptions()
                .override(width, height)
                .fitCenter()
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)));
        Glide.with(context)
                .load(resId)
                .apply(headImageOptions)
                .into(imageView);
    }

    public void loadResizedImage(Context context, File file, int width, int height, ImageView imageView) {
        // File variant of loadResizedResImage with the same override and fitCenter options.
        RequestOptions headImageOptions = new RequestOptions()
                .override(width, height)
                .fitCenter()
                .placeholder(new PlaceholderDrawable(isRectangular(imageView)))
                .error(new PlaceholderDrawable(isRectangular(imageView)));
        Glide.with(context)
                .load(file)
                .apply(headImageOptions)
                .into(imageView);
    }

    /**
     * instanceof also matches subclasses. Any CircleImageView, QMUIRadiusImageView or
     * QMUIRadiusImageView2 gives false, and every other ImageView gives true.
     */
    public final boolean isRectangular(ImageView imageView) {
        if (imageView instanceof CircleImageView) {
            return false;
        }
        if (imageView instanceof QMUIRadiusImageView) {
            return false;
        }
        if (imageView instanceof QMUIRadiusImageView2) {
            return false;
        }
        return true;
    }

    public final Object buildGlideModel(String url) {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().contains("http")) {
            LazyHeaders.Builder builder = new LazyHeaders.Builder();
            // The base URL is read on every call, so a change to the system property applies to
            // the next load.
            builder.addHeader("Referer", ApiConfig.getBaseUrl());
            LazyHeaders headers = builder.build();
            return new GlideUrl(url, headers);
        } else {
            // Null, empty and non-http strings such as file paths go to Glide unchanged.
            return url;
        }
    }
}
