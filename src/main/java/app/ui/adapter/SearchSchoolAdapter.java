/*
 * Lists school search results with a title and an optional subtitle taken from the item's two name
 * fields.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.mivorio.app.data.entity.SearchSchool;

import java.util.List;

public class SearchSchoolAdapter extends BaseQuickAdapter<SearchSchool.Ret, BaseViewHolder> {
    public SearchSchoolAdapter(List<SearchSchool.Ret> data) {
        super(R.layout.item_search_school, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchSchool.Ret item) {
        // getNameZh becomes the title when it is not empty, and getNameEn then becomes the
        // subtitle if present; for example, if only getNameEn is set, it becomes the title and the
        // subtitle is hidden.
        if (!TextUtils.isEmpty(item.getNameZh())) {
            helper.setText(R.id.tv_title, item.getNameZh());

            if (!TextUtils.isEmpty(item.getNameEn())) {
                // Visibility is set in every branch because a recycled holder could still show or
                // hide the subtitle from an earlier item.
                helper.setGone(R.id.tv_des, false);
                helper.setText(R.id.tv_des, item.getNameEn());
            } else {
                helper.setGone(R.id.tv_des, true);
            }
        } else {
            helper.setText(R.id.tv_title, item.getNameEn());
            helper.setGone(R.id.tv_des, true);
        }
    }
}
