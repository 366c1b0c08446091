/*
 * Finds both buttons in the inflated layout and sends their clicks to
 * ProfessionAuthActivity.goNext, which tells them apart by view id. findRequiredView throws if
 * either id is missing from the layout. DebouncingOnClickListener suppresses rapid repeat taps, so
 * one tap starts only one CommonAuthActivity.
 */
package io.mivorio.app.ui.auth.professionauth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class ProfessionAuthActivity_ViewBinding implements Unbinder {
  public ProfessionAuthActivity_ViewBinding(final ProfessionAuthActivity target, View source) {

    View view;
    view = Utils.findRequiredView(source, R.id.btn_paper, "method 'goNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_electronic, "method 'goNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNext(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
