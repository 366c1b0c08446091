/*
 * Base holder for the user's own messages. It maps the message's send status onto a progress
 * spinner and an error icon, then runs the shared bind.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.imsdk.v2.V2TIMMessage;

import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.IMMessage;

/**
 * 自己消息
 */
public abstract class BaseSelfItemViewHolder extends BaseItemViewHolder{

    public BaseSelfItemViewHolder(View itemView) {
        super(itemView);
    }

    public ImageView mIvErr;
    public ProgressBar mProgress;

    @Override
    public void bindData(IMMessage message, ChatModel user) {
        // Sending shows only the spinner, a failed send shows only the error icon, and any other
        // status hides both. Every branch sets both views, so a recycled row never keeps the
        // previous message's state. message must not be null here.
        switch (message.getStatus()){
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                mProgress.setVisibility(View.VISIBLE);
                mIvErr.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                mProgress.setVisibility(View.GONE);
                mIvErr.setVisibility(View.VISIBLE);
                break;
            default:
                mProgress.setVisibility(View.GONE);
                mIvErr.setVisibility(View.GONE);

        }

        super.bindData(message, user);
    }
}
