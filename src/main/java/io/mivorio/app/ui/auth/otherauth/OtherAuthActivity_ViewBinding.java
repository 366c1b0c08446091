/*
 * Binds the hint TextView into OtherAuthActivity. A missing or mistyped tv_hint view throws during
 * binding, and unbind does nothing.
 */
package io.mivorio.app.ui.auth.otherauth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class OtherAuthActivity_ViewBinding implements Unbinder {
  public OtherAuthActivity_ViewBinding(OtherAuthActivity target, View source) {
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
