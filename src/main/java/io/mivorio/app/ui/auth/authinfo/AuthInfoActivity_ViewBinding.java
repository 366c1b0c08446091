/*
 * Binds the image, status, hint and button views of an AuthInfoActivity by id from the given root
 * view and wires the button to onNext. Each lookup is required, so a layout missing one of these
 * ids makes this constructor throw. The click listener is a debouncing one, which drops repeated
 * taps that arrive together.
 */
package io.mivorio.app.ui.auth.authinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class AuthInfoActivity_ViewBinding implements Unbinder {
  public AuthInfoActivity_ViewBinding(final AuthInfoActivity target, View source) {
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    View view;
    // One lookup serves as both the field and the click target, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_control, "field 'mBtnControl' and method 'onNext'");
    target.mBtnControl = Utils.castView(view, R.id.btn_control, "field 'mBtnControl'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
