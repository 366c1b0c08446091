/*
 * Adds the required iv_image view to the other-party holder bindings. The $ in the class name
 * follows the nested ViewHolder's binary name, which is the name ButterKnife looks up.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class ImageOtherItemProvider$ViewHolder_ViewBinding extends BaseOtherItemViewHolder_ViewBinding {
  public ImageOtherItemProvider$ViewHolder_ViewBinding(ImageOtherItemProvider.ViewHolder target,
      View source) {
    super(target, source);

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }
}
