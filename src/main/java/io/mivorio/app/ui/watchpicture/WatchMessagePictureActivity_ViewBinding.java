/*
 * Finds the loading layout and the PhotoView in the given root by id and stores them on the
 * activity; a missing id fails with the quoted field description.
 */
package io.mivorio.app.ui.watchpicture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import uk.co.senab.photoview.PhotoView;

public class WatchMessagePictureActivity_ViewBinding implements Unbinder {
  public WatchMessagePictureActivity_ViewBinding(WatchMessagePictureActivity target, View source) {
    target.loadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.image = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'image'", PhotoView.class);
  }

  @Override
  public void unbind() {
  }
}
