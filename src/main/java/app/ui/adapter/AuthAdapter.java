/*
 * Binds a list of authentication entries to rows. Each row takes its background colour, icon and
 * title from the entry's AuthType. A status hint appears only when the entry carries a user record
 * whose status is one of three review states. createBackground builds the rounded, solid-colour
 * background used for each row.
 */
package app.ui.adapter;

import android.content.res.ColorStateList;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import app.util.DisplayUtils;

import io.mivorio.app.data.entity.RegAuthList;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.enums.UserAuthStatus;

import java.util.List;

public class AuthAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<RegAuthList.AuthInfo, BaseViewHolder> {


    public AuthAdapter(List<RegAuthList.AuthInfo> data) {
        super(R.layout.item_auth, data);
    }

    // 绑定item数据
    @Override
    public void convert(BaseViewHolder helper, RegAuthList.AuthInfo item) {
        AuthType authType = item.getAuthType();
        helper.findView(R.id.rl_content).setBackground(createBackground(authType.getColor(), DisplayUtils.dp2px(14.0f)));
        helper.setImageResource(R.id.iv_icon, authType.getIcon());
        helper.setText(R.id.tv_title, authType.getTitle());
        // The hint is hidden first because rows are recycled; without this reset, a row could keep
        // the hint of an earlier entry.
        helper.setVisible(R.id.tv_hint, false);

        // A null user record, or a status other than the three handled below, leaves the hint
        // hidden.
        if (item.getUserAuth() != null) {
            UserAuthStatus status = item.getUserAuth().getStatus();
            switch (status) {
                case AUTHING: {
                    helper.setVisible(R.id.tv_hint, true);
                    helper.setText(R.id.tv_hint, "审核中");
                    break;
                }
                case FAIL: {
                    helper.setVisible(R.id.tv_hint, true);
                    helper.setText(R.id.tv_hint, "审核失败");
                    break;
                }
                case AUTHSUCC: {
                    helper.setVisible(R.id.tv_hint, true);
                    helper.setText(R.id.tv_hint, "审核成功");
                    break;
                }
            }
        }
    }

    /**
     * Returns a solid-colour drawable with the given corner radius in pixels; convert passes 14dp
     * converted through DisplayUtils.
     */
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable createBackground(final int color, int cornerRadius) {
        com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable drawable = new com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable();
        drawable.setBgData(ColorStateList.valueOf(color));
        drawable.setCornerRadius(cornerRadius);
        drawable.setIsRadiusAdjustBounds(false);
        return drawable;
    }
}
