/*
 * Finds the bottom navigation view by id in the root view and assigns it to the activity's
 * mNavView, failing with an error that names the field when it is missing or of another type.
 */
package io.mivorio.app.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
