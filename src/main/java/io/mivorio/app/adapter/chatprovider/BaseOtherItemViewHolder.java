/*
 * Base holder for messages from the other party. Before the shared bind runs, it loads the
 * sender's avatar into the round photo view.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;

import de.hdodenhof.circleimageview.CircleImageView;

import app.image.GlideImageEngine;

import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.IMMessage;

/**
 * 对方消息
 */
public abstract class BaseOtherItemViewHolder extends BaseItemViewHolder {

    public BaseOtherItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Filled by BaseOtherItemViewHolder_ViewBinding during the ButterKnife.bind call in the base
     * constructor.
     */
    public CircleImageView mIvPhoto;

    @Override
    public void bindData(IMMessage message, ChatModel user) {
        // With a null user the avatar view is left as it was.
        if (user != null) {
            GlideImageEngine.getInstance().loadImageDefault(context, user.getAvatar(), mIvPhoto);
        }
        super.bindData(message, user);
    }
}
