/*
 * Binds the received text holder's content label to the tv_content view after the base binding. A
 * missing or wrongly typed view throws.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class TextOtherItemProvider$ViewHolder_ViewBinding extends BaseOtherItemViewHolder_ViewBinding {
  public TextOtherItemProvider$ViewHolder_ViewBinding(TextOtherItemProvider.ViewHolder target,
      View source) {
    super(target, source);

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }
}
