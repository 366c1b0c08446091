package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;

import bind.view.ViewFinder;

import io.mivorio.app.R;

public class ImageOtherItemProvider$ViewHolder_ViewBinding extends BaseOtherItemViewHolder_ViewBinding {
  public ImageOtherItemProvider$ViewHolder_ViewBinding(ImageOtherItemProvider.ViewHolder target,
      View source) {
    super(target, source);

    target.mIvImage = ViewFinder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }
}
