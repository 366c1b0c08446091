/*
 * Binds the sent text holder's content label to the tv_content view after the base binding. A
 * missing or wrongly typed view throws.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class TextSelfItemProvider$ViewHolder_ViewBinding extends BaseSelfItemViewHolder_ViewBinding {
  public TextSelfItemProvider$ViewHolder_ViewBinding(TextSelfItemProvider.ViewHolder target,
      View source) {
    super(target, source);

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }
}
