/*
 * Finds the country list and side-bar index views by id in the source view and assigns them to the
 * activity's fields. It throws if either is missing or has another type, and unbind does nothing.
 */
package io.mivorio.app.ui.countryselector;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.countrypicker.EasySideBar;

public class CountrySelectorActivity_ViewBinding implements Unbinder {
  public CountrySelectorActivity_ViewBinding(CountrySelectorActivity target, View source) {
    target.rvCountry = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'rvCountry'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sideBar'", EasySideBar.class);
  }

  @Override
  public void unbind() {
  }
}
