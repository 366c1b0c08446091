/*
 * A wechat row placed under the Q&A rows. It shows either the wechat value or a placeholder text,
 * tints a marker circle, and copies the value to the clipboard when the value is tapped. The
 * generated binding wires the copy handler to tv_a, and the row's owner sets the placeholder's
 * click through setOnWechatClick.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import io.mivorio.app.R;

import common.app.base.util.ClipboardUtils;

public class MeetWechatView extends ConstraintLayout {

    public ImageView mIvIcon;
    public TextView mTvQ;
    public TextView mTvA;
    public TextView mTvNull;
    public ImageView mIvCircle;


    public MeetWechatView(Context context) {
        super(context);
        init(context);
    }


    public MeetWechatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public MeetWechatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public final void init(Context context) {
        ViewGroup.inflate(context, R.layout.item_meet_wechat, this);
        ButterKnife.bind(this);
    }



    public void setColor(int color){
        mIvCircle.setColorFilter(color);
    }


    /**
     * Null or empty text shows the placeholder and hides the value, and any other text does the
     * reverse, so exactly one of the two is visible after each call.
     */
    public void setWechat(CharSequence wechat){
        if(TextUtils.isEmpty(wechat)){
            mTvNull.setVisibility(VISIBLE);
            mTvA.setVisibility(GONE);
        }else{
            mTvNull.setVisibility(GONE);
            mTvA.setVisibility(VISIBLE);
            mTvA.setText(wechat);
        }
    }

    /**
     * Listens on the placeholder only, so it can fire only while no value is shown.
     */
    public void setOnWechatClick(OnClickListener wechatClick) {
      mTvNull.setOnClickListener(wechatClick);
    }

  /**
   * Copies whatever tv_a currently holds and confirms with a short toast; the binding's debounced
   * click on tv_a runs it.
   */
  public void onWechatClick() {
    ClipboardUtils.copyToClipboard(getContext(), mTvA.getText());
    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
  }
}
