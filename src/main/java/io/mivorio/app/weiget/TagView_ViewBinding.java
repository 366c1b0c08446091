/*
 * Wires a TagView to its layout: it finds the required text view into mTvContent and routes taps
 * on the close icon to onViewClose through ButterKnife's debouncing click listener.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class TagView_ViewBinding implements Unbinder {
  public TagView_ViewBinding(final TagView target, View source) {

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted
    // string names the field in that error.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClose();
      }
    });
    }
  @Override
  public void unbind() {

  }
  }
