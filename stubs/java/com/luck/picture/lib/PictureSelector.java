// Stands in for PictureSelector 2.5.x (gallery and camera): pictures come from folders set by properties.
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    /** The gallery: the image files of the folder in gallery.dir. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel("gallery.dir", Integer.MAX_VALUE);
    }

    /** The camera: the first image file of the folder in camera.dir. */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel("camera.dir", 1);
    }
}
