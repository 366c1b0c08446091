/*
 * Binds the error icon and the progress bar of a self-message holder after the parent binding has
 * filled the time and content views; both ids are required in the row.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class BaseSelfItemViewHolder_ViewBinding extends BaseItemViewHolder_ViewBinding {
  public BaseSelfItemViewHolder_ViewBinding(BaseSelfItemViewHolder target, View source) {
    super(target, source);

    target.mIvErr = Utils.findRequiredViewAsType(source, R.id.iv_err, "field 'mIvErr'", ImageView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }
}
