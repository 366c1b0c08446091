/*
 * Binds MeetWechatView's five views by id and wires a click on tv_a to target.onWechatClick. The
 * click goes through a DebouncingOnClickListener, which ignores rapid repeat clicks, so one tap
 * copies once. target is final because the anonymous listener captures it.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class MeetWechatView_ViewBinding implements Unbinder {

  public MeetWechatView_ViewBinding(final MeetWechatView target, View source) {
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'mTvQ'", TextView.class);
    View view;
    // tv_a is looked up once as a plain View so that the same view can be cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_a, "field 'mTvA' and method 'onWechatClick'");
    target.mTvA = Utils.castView(view, R.id.tv_a, "field 'mTvA'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWechatClick();
      }
    });
    target.mTvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'mTvNull'", TextView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
