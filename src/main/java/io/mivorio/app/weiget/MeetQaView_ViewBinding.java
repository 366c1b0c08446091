/*
 * Fills MeetQaView's three view fields by id from the inflated item layout; each lookup throws if
 * the id is missing or the view has another type, and unbind clears nothing.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class MeetQaView_ViewBinding implements Unbinder {

  public MeetQaView_ViewBinding(MeetQaView target, View source) {
    target.mTvQ = Utils.findRequiredViewAsType(source, R.id.tv_q, "field 'mTvQ'", TextView.class);
    target.mTvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'mTvA'", TextView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
