/*
 * Binds the pay button and the content list into PayAuthActivity. The btn_pay view is looked up
 * once and used both as the mBtnPay field, after castView checks its type, and as the click target
 * for pay. DebouncingOnClickListener ignores a tap arriving right after another, so a quick double
 * tap does not call pay twice.
 */
package io.mivorio.app.ui.auth.payauth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PayAuthActivity_ViewBinding implements Unbinder {
  public PayAuthActivity_ViewBinding(final PayAuthActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'pay'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", QMUIRoundButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
