/*
 * Fills MyLoadingView's three view fields from the inflated layout by id and sends retry-button
 * clicks to onRetry through a debouncing listener. The required-view lookups fail if an id is
 * absent or its view has another type. unbind is empty, so the fields and the click listener stay
 * in place.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class MyLoadingView_ViewBinding implements Unbinder {
  public MyLoadingView_ViewBinding(final MyLoadingView target, View source) {
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ProgressBar.class);
    target.mLlErr = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'mLlErr'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'onRetry'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
