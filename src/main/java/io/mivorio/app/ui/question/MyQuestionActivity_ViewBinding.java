/*
 * Binds MyQuestionActivity to its layout by storing the required rv_content RecyclerView in
 * mRvContent; the lookup throws if the view is missing or not a RecyclerView.
 */
package io.mivorio.app.ui.question;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class MyQuestionActivity_ViewBinding implements Unbinder {

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target, View source) {
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  /**
   * Nothing is released here; the field keeps its reference.
   */
  @Override
  public void unbind() {
  }
}
