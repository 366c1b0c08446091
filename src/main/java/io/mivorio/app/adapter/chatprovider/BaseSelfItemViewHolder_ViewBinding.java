package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import bind.view.ViewFinder;

import io.mivorio.app.R;

public class BaseSelfItemViewHolder_ViewBinding extends BaseItemViewHolder_ViewBinding {
  public BaseSelfItemViewHolder_ViewBinding(BaseSelfItemViewHolder target, View source) {
    super(target, source);

    target.mIvErr = ViewFinder.findRequiredView(source, R.id.iv_err, "field 'mIvErr'", ImageView.class);
    target.mProgress = ViewFinder.findRequiredView(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }
}
