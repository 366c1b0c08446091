/*
 * Binds the required avatar view after the parent binding has filled the time and content views.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;

import butterknife.internal.Utils;

import io.mivorio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseOtherItemViewHolder_ViewBinding extends BaseItemViewHolder_ViewBinding {
  public BaseOtherItemViewHolder_ViewBinding(BaseOtherItemViewHolder target, View source) {
    super(target, source);

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'mIvPhoto'", CircleImageView.class);
  }
}
