/*
 * Shows a chat header with two avatars, a title describing how the pair matched, and a collapsible
 * list of info lines. bindData fills it all from one RecentContactDetail.Ret. In the newly-fetched
 * case it adds a countdown line that timerHandler refreshes every second by decrementing the
 * contact's remaining pair time in place. collapse and expand animate the info area's height
 * between its measured height and zero. The countdown is restarted on attach and stopped on
 * detach.
 */
package io.mivorio.app.weiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import io.mivorio.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.image.GlideImageEngine;
import app.core.base.span.ChatIconSpan;
import app.user.UserStore;
import app.util.DisplayUtils;
import io.mivorio.app.util.ResUtils;

import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.ui.userindex.UserIndexActivity;

import java.util.List;

public class ChatTopView extends ConstraintLayout {

    public CircleImageView mIvLeft;
    public CircleImageView mIvRight;
    public TextView mTvCtrl;
    public LinearLayout mLLInfo;
    public TextView mTvTitle;

    /**
     * Shared with timerHandler, which lowers its lastPairedTime by one on each tick.
     */
    public RecentContactDetail.Ret recentContact;
    /**
     * The running height animation, replaced on each toggle.
     */
    public ValueAnimator animator;
    /**
     * Starts true because the info area is visible after inflation.
     */
    public boolean expanded = true;
    /**
     * Zero means not measured yet. The first toggle captures the laid-out height of mLLInfo.
     */
    public int expandedHeight = 0;

    /**
     * Set only in newFetch mode. While it is null the countdown does nothing.
     */
    public TextView pairTimeView;

    public ChatTopView(Context context) {
        super(context);
        initLayout(context);
    }

    public ChatTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ChatTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Wired to both avatars and the toggle text. An avatar opens the contact's user page only once
     * data is bound.
     */
    public void change(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.iv_right:
                if (recentContact != null) {
                    UserIndexActivity.start(getContext(), recentContact.getUserId());
                }
                break;
            case R.id.tv_ctrl:
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
                break;
        }
    }

    /**
     * 收起信息区域，按钮文字改为“展开”
     */
    public void collapse() {
        // The height is measured before the early return, so a redundant call still records it.
        if (expandedHeight == 0) {
            expandedHeight = mLLInfo.getHeight();
        }
        if (!expanded) {
            return;
        }
        expanded = false;
        // Dropping listeners before cancelling stops the old animation from writing a stale height
        // after the new one starts.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        final ViewGroup.LayoutParams layoutParams = mLLInfo.getLayoutParams();
        // Runs from the full height down to zero over 300 ms.
        animator = ValueAnimator.ofInt(expandedHeight, 0).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The area is hidden only once it reaches zero, so it shrinks visibly before
                // disappearing.
                if ((int) animation.getAnimatedValue() == 0) {
                    mLLInfo.setVisibility(GONE);
                }
                layoutParams.height = (int) animation.getAnimatedValue();
                mLLInfo.setLayoutParams(layoutParams);
            }
        });
        animator.start();
        mTvCtrl.setText("展开");
    }

    /**
     * 展开信息区域，按钮文字改为“收起”
     */
    public void expand() {
        if (expandedHeight == 0) {
            expandedHeight = mLLInfo.getHeight();
        }
        if (expanded) {
            return;
        }
        expanded = true;
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        final ViewGroup.LayoutParams layoutParams = mLLInfo.getLayoutParams();
        // Starts from the current height rather than zero, so expanding mid-collapse continues
        // smoothly from where the area is.
        animator = ValueAnimator.ofInt(layoutParams.height, expandedHeight).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Made visible again on the first non-zero frame.
                if ((int) animation.getAnimatedValue() > 0 && mLLInfo.getVisibility() == GONE) {
                    mLLInfo.setVisibility(VISIBLE);
                }
                layoutParams.height = (int) animation.getAnimatedValue();
                mLLInfo.setLayoutParams(layoutParams);
            }
        });
        animator.start();
        mTvCtrl.setText("收起");
    }

    /**
     * 刷新配对提示
     */
    public final void updatePairTip() {
        // Re-renders the countdown text from the contact's current remaining time.
        if (recentContact != null && pairTimeView != null) {
            pairTimeView.setText("如果没有任何聊天，" + formatDuration(recentContact.getLastPairedTime()) + "后此配对将会消失");
        }
    }

    public RecentContactDetail.Ret getData() {
        return recentContact;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing queued messages first keeps repeated attaches to a single one-second tick
        // chain.
        timerHandler.removeCallbacksAndMessages(null);
        timerHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timerHandler.removeCallbacksAndMessages(null);
    }

    // 配对剩余时间倒计时，每秒刷新一次
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timerHandler.removeCallbacksAndMessages(null);
            if (recentContact != null && pairTimeView != null && recentContact.getLastPairedTime() > 0) {
                recentContact.setLastPairedTime(recentContact.getLastPairedTime() - 1);
                updatePairTip();
                if (recentContact.getLastPairedTime() > 0) {
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    /**
     * ButterKnife.bind sets the view fields through ChatTopView_ViewBinding, so it must follow the
     * inflate.
     */
    public final void initLayout(Context context) {
        inflate(context, R.layout.view_chat_info, this);
        ButterKnife.bind(this);
    }

    /**
     * Builds one info line with a small leading icon, 6 dp icon padding and grey text. Its text is
     * parsed as HTML.
     */
    public final TextView createInfoLine(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_medium_small));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_circle_chat_item_icon, 0, 0, 0);
        textView.setCompoundDrawablePadding(DisplayUtils.dp(6.0F));
        textView.setTextColor(0xFF57585A);
        textView.setText(Html.fromHtml(text));
        return textView;
    }

    /**
     * Splits a count of seconds into days plus zero-padded hours, minutes and seconds. For
     * example, 90061 gives second 1 and min 1501; then hour 25 and min 1; then day 1 and hour 1,
     * producing "1天01:01:01".
     */
    public final String formatDuration(int duration) {
        int second = duration % 60;
        int min = duration / 60;
        int hour = min / 60;
        min = min % 60;
        int day = hour / 24;
        hour = hour % 24;
        return day + "天" + (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
    }

    /**
     * Binding null clears the stored contact but leaves the views as they were.
     */
    public void bindData(RecentContactDetail.Ret recentContact, boolean newFetch) {
        this.recentContact = recentContact;
        if (this.recentContact != null) {
            BaseUserInfo.Ret account = UserStore.getProfile();
            if (account != null) {
                GlideImageEngine.getInstance().loadImageDefault(getContext(), account.getPhoto(), mIvRight);
            }
            GlideImageEngine.getInstance().loadImageDefault(getContext(), this.recentContact.getFriendPicURL(), mIvLeft);
            // The title depends on ctrlType 1, 2 or 3; any other value empties it.
            if (this.recentContact.getCtrlType() == 1) {
                Spanned spanned = Html.fromHtml("我们互相喜欢了对方<Img/>");
                ChatIconSpan span = new ChatIconSpan(getContext(), R.mipmap.icon_chat_like);
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                // Html.fromHtml turns each <img/> tag into an ImageSpan. Each one is swapped for
                // the ChatIconSpan over the same range with the same flags.
                ImageSpan[] spans = builder.getSpans(0, spanned.length(), ImageSpan.class);
                if (spans != null) {
                    for (ImageSpan imageSpan : spans) {
                        int start = builder.getSpanStart(imageSpan);
                        int end = builder.getSpanEnd(imageSpan);
                        int flags = builder.getSpanFlags(imageSpan);
                        builder.removeSpan(imageSpan);
                        builder.setSpan(span, start, end, flags);
                    }
                }
                mTvTitle.setText(builder);
            } else if (this.recentContact.getCtrlType() == 2) {
                // The theme colour is masked to its RGB part and written as hex for the span's CSS
                // colour.
                Spanned spanned = Html.fromHtml("我对" + this.recentContact.getFriendSex().getTitle() + "使用了<span style=\"color:#" + Integer.toHexString(ResUtils.getColor(R.color.theme_color1) & 0x00FFFFFF) + "\">“<img/>超级喜欢”</span>");
                ChatIconSpan span = new ChatIconSpan(getContext(), R.mipmap.icon_chat_love);
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                ImageSpan[] spans = builder.getSpans(0, spanned.length(), ImageSpan.class);
                if (spans != null) {
                    for (ImageSpan imageSpan : spans) {
                        int start = builder.getSpanStart(imageSpan);
                        int end = builder.getSpanEnd(imageSpan);
                        int flags = builder.getSpanFlags(imageSpan);
                        builder.removeSpan(imageSpan);
                        builder.setSpan(span, start, end, flags);
                    }
                }
                mTvTitle.setText(builder);
            } else if (this.recentContact.getCtrlType() == 3) {
                ChatIconSpan span = new ChatIconSpan(getContext(), R.mipmap.icon_chat_love);
                Spanned spanned = Html.fromHtml(this.recentContact.getFriendSex().getTitle() + "对我使用了<span style=\"color:#" + Integer.toHexString(ResUtils.getColor(R.color.theme_color1) & 0x00FFFFFF) + "\">“<img/>超级喜欢”</span>");
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                ImageSpan[] spans = builder.getSpans(0, spanned.length(), ImageSpan.class);
                if (spans != null) {
                    for (ImageSpan imageSpan : spans) {
                        int start = builder.getSpanStart(imageSpan);
                        int end = builder.getSpanEnd(imageSpan);
                        int flags = builder.getSpanFlags(imageSpan);
                        builder.removeSpan(imageSpan);
                        builder.setSpan(span, start, end, flags);
                    }
                }
                mTvTitle.setText(builder);
            } else {
                mTvTitle.setText("");
            }

            // Old lines are removed and pairTimeView is cleared, so a rebind never leaves a stale
            // countdown target.
            mLLInfo.removeAllViews();
            pairTimeView = null;
            // A new fetch shows a fixed notice plus a countdown line and restarts the timer.
            // Otherwise the contact's own tip strings are shown, one line each, with no countdown.
            if (newFetch) {
                TextView line = createInfoLine("你们需要在配对后" + 7 + "天之内迈出对话的第一步");
                LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineLayout.setMargins(DisplayUtils.dp(6.0F), DisplayUtils.dp(6.0F), DisplayUtils.dp(6.0F), 0);
                mLLInfo.addView(line, lineLayout);
                pairTimeView = createInfoLine("如果没有任何聊天，" + formatDuration(this.recentContact.getLastPairedTime()) + "后此配对将会消失");
                lineLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineLayout.setMargins(DisplayUtils.dp(6.0F), DisplayUtils.dp(6.0F), DisplayUtils.dp(6.0F), 0);
                mLLInfo.addView(pairTimeView, lineLayout);
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                List<String> tips = this.recentContact.getTopList();
                if (tips != null) {
                    for (String tip : tips) {
                        TextView line = createInfoLine(tip);
                        LinearLayout.LayoutParams lineLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lineLayout.setMargins(DisplayUtils.dp(6.0F), DisplayUtils.dp(3.0F), DisplayUtils.dp(6.0F), 0);
                        mLLInfo.addView(line, lineLayout);
                    }
                }
            }
        }
    }
}
