/*
 * Looks up the required RecyclerView by id for an AuthListActivity; a layout without that id makes
 * this constructor throw.
 */
package io.mivorio.app.ui.auth.authlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class AuthListActivity_ViewBinding implements Unbinder {
  public AuthListActivity_ViewBinding(AuthListActivity target, View source) {
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
