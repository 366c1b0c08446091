/*
 * Binds the adapter's row holder to its layout by finding the country text view by id, failing if
 * the row lacks it; unbinding does nothing.
 */
package io.mivorio.app.weiget.countrypicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class CountryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CountryListAdapter$ViewHolder_ViewBinding(CountryListAdapter.ViewHolder target, View source) {
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'tvCountry'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
