/*
 * Shows a mutual match: the other user's first photo on the left, the signed-in user's profile
 * photo on the right, and a hint naming the other user. setData stores the user that onViewClick
 * later reads, so it must be called before either button is used. The send-message button opens a
 * chat with that user and, having no break, then also runs the next listener. The next button only
 * runs the listener.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import io.mivorio.app.R;

import app.image.GlideImageEngine;
import app.user.UserStore;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.ui.chat.ChatActivity;

public class PairedView extends ConstraintLayout {
    public ImageView mIvLeft;
    public ImageView mIvRight;
    public TextView mTvHint;

    public Meet.UserIndex userIndex;
    public View.OnClickListener nextListener;
    public PairedView(Context context) {
        this(context, null);
    }

    public PairedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PairedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.view_paired, this);
        ButterKnife.bind(this);
    }


    public void setOnNextListener(View.OnClickListener listener) {
        this.nextListener = listener;
    }

    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.btn_send_msg:
                String img = null;
                // A user without images gives the chat a null image URL.
                if(userIndex.getImages() != null && userIndex.getImages().size() > 0) {
                    img = userIndex.getImages().get(0).getUrl();
                }
                ChatActivity.start(getContext(), new ChatModel(userIndex.getId(),
                        userIndex.getUserName(), img, true));
                //跳转消息界面
            case R.id.btn_next:// 下一个
                if(nextListener != null){
                    nextListener.onClick(view);
                }
                break;
        }
    }

    public void setData(Meet.UserIndex userIndex) {
        this.userIndex = userIndex;
        // Without images the left photo is not reloaded, so whatever it showed before stays.
        if(this.userIndex != null && this.userIndex.getImages() != null &&
                this.userIndex.getImages().size() > 0) {
            GlideImageEngine.getInstance().loadImageDefault(getContext(),
                    this.userIndex.getImages().get(0).getUrl(), mIvLeft);
        }
        BaseUserInfo.Ret myInfo = UserStore.getProfile();
        // With no stored profile, the right photo keeps its previous content.
        if(myInfo != null){
            GlideImageEngine.getInstance().loadImageDefault(getContext(),
                    myInfo.getPhoto(), mIvRight);
        }
        // The other user's name is inserted into the hint text.
        mTvHint.setText(String.format("你和%s相互喜欢了对方～", this.userIndex.getUserName()));
    }
}
