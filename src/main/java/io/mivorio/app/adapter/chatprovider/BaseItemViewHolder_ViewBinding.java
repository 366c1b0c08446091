package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import bind.view.ViewFinder;

import io.mivorio.app.R;

public class BaseItemViewHolder_ViewBinding implements Unbinder {
  public BaseItemViewHolder_ViewBinding(BaseItemViewHolder target, View source) {
    target.mTvTime = ViewFinder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mFlContent = ViewFinder.findRequiredView(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }
}
