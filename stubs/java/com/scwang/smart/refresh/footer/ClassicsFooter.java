// Stands in for SmartRefreshLayout's classic footer (refresh-footer-classic is not served): a line of text.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class ClassicsFooter extends SimpleComponent implements RefreshFooter {
    private final TextView title;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context, null, 0);
        // Text only: the library's classic footer also shows an arrow and a spinning progress
        // image beside this text.
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, padding, 0, padding);
        title.setText("上拉加载更多");
        addView(title, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (!noMoreData) {
            title.setText(newState == RefreshState.Loading || newState == RefreshState.LoadReleased ? "正在加载..."
                    : newState == RefreshState.ReleaseToLoad ? "释放立即加载" : "上拉加载更多");
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        title.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }
}
