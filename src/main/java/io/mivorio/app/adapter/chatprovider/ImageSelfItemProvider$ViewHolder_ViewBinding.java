/*
 * Adds the required iv_image view to the self-message holder bindings. The $ in the class name
 * follows the nested ViewHolder's binary name, which is the name ButterKnife looks up.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class ImageSelfItemProvider$ViewHolder_ViewBinding extends BaseSelfItemViewHolder_ViewBinding {
  public ImageSelfItemProvider$ViewHolder_ViewBinding(ImageSelfItemProvider.ViewHolder target,
      View source) {
    super(target, source);

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }
}
