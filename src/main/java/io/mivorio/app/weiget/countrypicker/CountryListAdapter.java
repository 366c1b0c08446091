/*
 * Shows countries mixed with section header rows in a RecyclerView, each row styled by its item's
 * own type. Type 1 rows are countries: white background, localized name plus calling code, and
 * clickable. Any other type is a header showing the item name on an input-colored background.
 * findPosition lets a caller jump to the header whose name matches a letter.
 */
package io.mivorio.app.weiget.countrypicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.mivorio.app.R;

import app.base.mvp.BaseRecyclerAdapter;
import io.mivorio.app.util.LocaleUtils;
import common.app.core.widget.picker.PickerItem;

import java.util.List;

/**
 * Adapter for the list view which shows the list of countries.
 */
public class CountryListAdapter extends BaseRecyclerAdapter<Country, CountryListAdapter.ViewHolder> {


    public CountryListAdapter(Context context, List<Country> items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Null items fall back to the base class's view type.
        if (getItem(position) != null) {
            return getItem(position).getType();
        } else {
            return super.getItemViewType(position);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored on every bind, so the click listener attached once in the holder reports the
        // row's current position rather than the one it was created at.
        holder.position = position;
        Country country = getItem(position);
        if (getItemViewType(position) == 1) {
            holder.tvCountry.setBackgroundColor(context.getResources().getColor(R.color.text_color_white));
            String language = LocaleUtils.getLanguage();
            // Only a language of "cn", in any case, shows the Chinese name; every other language
            // shows the English one, e.g. en "France" and code "33" give "France +33".
            if (language.toLowerCase().equals("cn")) {
                holder.tvCountry.setText(country.getZh() + " +" + country.getCode());
            } else {
                holder.tvCountry.setText(country.getEn() + " +" + country.getCode());
            }
        } else {
            holder.tvCountry.setBackgroundColor(context.getResources().getColor(R.color.bg_input));
            holder.tvCountry.setText(country.getName());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_country_list_item1, viewGroup, false);
        return new ViewHolder(view, viewType);
    }

    /**
     * Linear scan that returns the first type 2 item whose name equals the letter, or -1 if none
     * matches; items of other types are skipped even when their name matches.
     */
    public int findPosition(String letter) {
        for (int k = 0; k < getItems().size(); k++) {
            PickerItem item = getItems().get(k);
            if (item.getType() == 2) {
                if (letter.equals(item.getName())) {
                    return k;
                }
            }
        }
        return -1;
    }

    /**
     * Holder class for the list view item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCountry;

        public int position;

        public ViewHolder(View convertView, int viewType) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // Only country rows get a click listener, so header rows never report clicks.
            if (viewType == 1) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
            }

        }
    }
}
