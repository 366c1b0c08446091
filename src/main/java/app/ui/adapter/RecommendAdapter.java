package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import d.f.a.a.a.a_2;
import app.image.GlideImageEngine;

import io.mivorio.app.data.entity.RecommendList;
import io.mivorio.app.weiget.CircleProgressImageView;

import java.util.List;

public class RecommendAdapter extends a_2<RecommendList.Ret, BaseViewHolder> {
    public RecommendAdapter(List<RecommendList.Ret> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    public void a(BaseViewHolder helper, RecommendList.Ret item) {
        CircleProgressImageView iv_photo = (CircleProgressImageView) helper.findView(R.id.iv_photo);
        iv_photo.setMax(24 * 60 * 60 * 7);
        iv_photo.setProgress(item.getTime());

        GlideImageEngine.getInstance().loadImage(e(), item.getPhotoURL(),
                iv_photo);
    }
}
