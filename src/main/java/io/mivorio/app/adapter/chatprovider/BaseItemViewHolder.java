/*
 * Base holder for one chat message row. The constructor inflates the subclass's content layout
 * into the row's vs_content stub, then binds views with ButterKnife, so the bound fields include
 * views from that content layout. bindData stores the message and passes it to bindContent.
 * showTime and setViewSize then work on the stored message and on views that are already bound.
 */
package io.mivorio.app.adapter.chatprovider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import common.app.base.util.TimeFormatUtils;

import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.IMMessage;

public abstract class BaseItemViewHolder extends BaseViewHolder {

    /**
     * Called from this class's constructor before any subclass field initializer runs, so
     * implementations must return a value that needs no subclass state.
     */
    public abstract int getLayoutId();

    public abstract void bindContent(IMMessage message);

    /**
     * Holds the message from the last bindData call; it is null until the first bind.
     */
    public IMMessage message;

    public TextView mTvTime;

    public FrameLayout mFlContent;

    public Context context;

    public BaseItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The stub must be inflated before ButterKnife.bind, otherwise views in the content layout
        // would not exist when the binding looks them up.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.vs_content);
        viewStub.setLayoutResource(getLayoutId());
        viewStub.inflate();

        // ButterKnife picks the binding class named after the runtime class, and that binding
        // chains up through its parents, so the subclass's required views and the base views are
        // all filled here; a missing id throws.
        ButterKnife.bind(this, itemView);
    }

    /**
     * user is not read here; subclasses that show the sender use it before calling up.
     */
    public void bindData(IMMessage message, ChatModel user) {
        this.message = message;
        bindContent(message);
    }

    public IMMessage getMessage() {
        return message;
    }

    public void showTime(boolean show) {
        // The time shows only when asked and when the bound message has a positive timestamp; show
        // false, a null message or a zero timestamp all hide it. Call this after bindData for the
        // row, because it reads the stored message.
        if (show && message != null && message.getTimestamp() > 0) {
            mTvTime.setText(TimeFormatUtils.formatTime(message.getTimestamp(), false));
            mTvTime.setVisibility(View.VISIBLE);
        } else {
            mTvTime.setVisibility(View.GONE);
        }
    }

    public void setViewSize(int width, int height, View... views) {
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Writes into the view's existing LayoutParams, so each view must already have params;
            // passing no views does nothing.
            layoutParams.width = width;
            layoutParams.height = height;
            // setLayoutParams makes the view request a new layout with the new size.
            view.setLayoutParams(layoutParams);
        }
    }
}
