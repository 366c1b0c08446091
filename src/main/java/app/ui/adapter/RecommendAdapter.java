/*
 * Shows recommended users as photos inside a circular progress ring that tracks each item's time
 * value.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.GlideImageEngine;

import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.weiget.CircleProgressImageView;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendList.Ret, BaseViewHolder> {
    public RecommendAdapter(List<RecommendList.Ret> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendList.Ret item) {
        CircleProgressImageView iv_photo = helper.findView(R.id.iv_photo);
        // The maximum is 604,800, the number of seconds in seven days, so getTime is read on that
        // scale; for example, a time of 302,400 fills half the ring.
        iv_photo.setMax(24 * 60 * 60 * 7);
        iv_photo.setProgress(item.getTime());

        GlideImageEngine.getInstance().loadImage(getContext(), item.getPhotoURL(),
                iv_photo);
    }
}
