// Stands in for PictureSelector 2.5.x's request: picks image files, by name, from a folder property.
package com.luck.picture.lib;

import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PictureSelectionModel {
    private final String folderProperty;
    private int maxSelectNum;
    private boolean gif = true;

    PictureSelectionModel(String folderProperty, int maxSelectNum) {
        this.folderProperty = folderProperty;
        this.maxSelectNum = maxSelectNum;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The app asks for single mode only with maxSelectNum(1). */
    public PictureSelectionModel selectionMode(int mode) {
        return this;
    }

    public PictureSelectionModel isGif(boolean gif) {
        this.gif = gif;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean originalControl) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean transform) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    /**
     * Ignored: unlike the library, which compresses picks, nothing is compressed here, so
     * getCompressPath stays null.
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel compressQuality(int quality) {
        return this;
    }

    /** Calls back on the main thread with the picked files; an unset or empty folder is a cancel (no call). */
    public void forResult(final OnResultCallbackListener listener) {
        // Unlike the library, no picker screen opens: the folder's images are sorted by path and
        // the first maxSelectNum are returned, so a.jpg and b.png with a limit of 1 give only
        // a.jpg.
        String dir = System.getProperty(folderProperty);
        File[] files = dir == null ? null : new File(dir).listFiles(
                (d, name) -> name.toLowerCase(Locale.ROOT).matches(gif ? ".*\\.(jpe?g|png|webp|bmp|gif)" : ".*\\.(jpe?g|png|webp|bmp)"));
        if (files == null || files.length == 0) {
            return;
        }
        Arrays.sort(files);
        final List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < files.length && i < maxSelectNum; i++) {
            result.add(new LocalMedia(files[i].getAbsolutePath()));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }
}
