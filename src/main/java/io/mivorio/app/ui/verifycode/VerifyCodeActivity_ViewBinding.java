/*
 * Looks up the activity's four views in the given root by id and assigns them to its public
 * fields. Clicks on tv_change and btn_next go to onViewClick through a debouncing listener, which
 * ignores rapid repeat clicks. A required id that is missing fails with the quoted field
 * description.
 */
package io.mivorio.app.ui.verifycode;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.verify.VerifyCodeEditText;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClick'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mVcetCode = Utils.findRequiredViewAsType(source, R.id.vcet_code, "field 'mVcetCode'", VerifyCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
