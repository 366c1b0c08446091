/*
 * Lists the options of an answer dialog, one text row per option. Each row's selected state is
 * taken from the option, so the layout's state-based styling can mark the chosen entries.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import io.mivorio.app.dialog.AnswerDialogBuilder;

import java.util.List;

public class BottomSheetAdapter<T> extends com.chad.library.adapter.base.BaseQuickAdapter<AnswerDialogBuilder.OptionItem<T>, BaseViewHolder> {

    public BottomSheetAdapter(List<AnswerDialogBuilder.OptionItem<T>> data) {
        super(R.layout.item_bottom_sheet_item, data);
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, AnswerDialogBuilder.OptionItem<T> item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // The option value is shown through toString, so it must not be null.
        tvContent.setText(item.getValue().toString());
        tvContent.setSelected(item.isSelected());
    }
}
