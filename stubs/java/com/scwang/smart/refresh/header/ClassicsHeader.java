// Stands in for SmartRefreshLayout's classic header (refresh-header-classic is not served): a line of text.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ClassicsHeader extends SimpleComponent implements RefreshHeader {
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context, null, 0);
        // Text only: the library's classic header also shows an arrow, a progress image and the
        // last update time.
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        title.setText("下拉可以刷新");
        addView(title, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        title.setText(newState == RefreshState.Refreshing || newState == RefreshState.RefreshReleased ? "正在刷新..."
                : newState == RefreshState.ReleaseToRefresh ? "释放立即刷新" : "下拉可以刷新");
    }
}
