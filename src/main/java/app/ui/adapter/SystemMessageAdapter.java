package app.ui.adapter;

import android.text.Html;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import d.f.a.a.a.a_2;

import io.mivorio.app.data.entity.MsgList;

import java.util.List;

public class SystemMessageAdapter extends a_2<MsgList.Ret, BaseViewHolder> {

    public SystemMessageAdapter(List<MsgList.Ret> data) {
        super(R.layout.item_system_message, data);
    }

    @Override
    public void a(BaseViewHolder helper, MsgList.Ret item) {
        helper.setText(R.id.tv_msg, Html.fromHtml(item.getContent()));
        if (item.getTime() != null) {
            helper.setText(R.id.tv_time, item.getTime());
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }

}
