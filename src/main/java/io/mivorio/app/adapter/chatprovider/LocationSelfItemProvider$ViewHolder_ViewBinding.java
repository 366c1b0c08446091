/*
 * Binds the required address text and map image of a self-message location row after the parent
 * bindings. The holder constructor sizes both views right after this runs.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class LocationSelfItemProvider$ViewHolder_ViewBinding extends BaseSelfItemViewHolder_ViewBinding {
  public LocationSelfItemProvider$ViewHolder_ViewBinding(LocationSelfItemProvider.ViewHolder target,
      View source) {
    super(target, source);

    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvMap = Utils.findRequiredViewAsType(source, R.id.message_item_location_image, "field 'mIvMap'", ImageView.class);
  }
}
