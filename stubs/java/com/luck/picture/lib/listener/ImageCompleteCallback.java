// Stands in for PictureSelector 2.5.x's image loading callback.
package com.luck.picture.lib.listener;

public interface ImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
