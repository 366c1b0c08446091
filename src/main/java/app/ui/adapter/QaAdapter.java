/*
 * Lists question-and-answer pairs, showing the nested question text above the user's answer.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.mivorio.app.data.entity.GetUserInfo;

import java.util.List;

public class QaAdapter extends BaseQuickAdapter<GetUserInfo.Qa, BaseViewHolder> {


    public QaAdapter(List<GetUserInfo.Qa> data) {
        super(R.layout.item_qa, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetUserInfo.Qa item) {
        // The question text sits one level down, inside the item's question object, so that object
        // must not be null.
        helper.setText(R.id.tv_q, item.getQuestion().getQuestion());
        helper.setText(R.id.tv_a, item.getAnswer());
    }

}
