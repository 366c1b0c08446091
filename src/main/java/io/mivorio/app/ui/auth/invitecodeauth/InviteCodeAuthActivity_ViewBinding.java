/*
 * Binds the code field and wires the next button to onNext through a DebouncingOnClickListener.
 * That listener drops a click that follows another too closely, so a double tap does not send
 * joinByInvite twice.
 */
package io.mivorio.app.ui.auth.invitecodeauth;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class InviteCodeAuthActivity_ViewBinding implements Unbinder {
  public InviteCodeAuthActivity_ViewBinding(final InviteCodeAuthActivity target, View source) {
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);

    Utils.findRequiredView(source, R.id.btn_next, "method 'onNext'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
