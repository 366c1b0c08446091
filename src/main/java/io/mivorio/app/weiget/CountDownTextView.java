/*
 * A TextView that counts down whole seconds and shows the time as H:MM:SS inside a string resource
 * format. startCountDown stores the format and the seconds and fires the first tick at once. Each
 * tick redraws the text, calls the listener at zero, decrements, and schedules the next tick one
 * second later. Attaching to a window resumes ticking after one second, and detaching drops all
 * pending ticks.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountDownTextView extends AppCompatTextView {
    private OnTimeoutListener timeoutListener;
    private int formatResId;
    private int remainingSeconds;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeoutListener(OnTimeoutListener listener) {
        this.timeoutListener = listener;
    }

    public void startCountDown(int formatResId, int countDownSeconds) {
        this.formatResId = formatResId;
        this.remainingSeconds = countDownSeconds;
        // Clearing pending ticks first means a restart never leaves two tick chains running at
        // once.
        tickHandler.removeCallbacksAndMessages(null);
        tickHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tickHandler.removeCallbacksAndMessages(null);
        // Ticking resumes from the stored remainingSeconds rather than from the start.
        tickHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        tickHandler.removeCallbacksAndMessages(null);
    }

    private String formatTime() {
        // Hours are not padded or wrapped: 3725 seconds gives 1:02:05 and 90061 seconds gives
        // 25:01:01.
        int second = remainingSeconds % 60;
        int minute = (remainingSeconds / 60) % 60;
        int hour = (remainingSeconds / 60) / 60;
        return hour + ":" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second);
    }

    /**
     * This Handler is made with the no-argument constructor, so it runs on the looper of the
     * thread that creates the view.
     */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Removing queued messages keeps only one tick pending.
                removeCallbacksAndMessages(null);
                if (remainingSeconds >= 0) {
                    setText(getResources().getString(formatResId, formatTime()));
                    // The text for 0:00:00 is shown before the listener runs. The decrement then
                    // takes the count to -1, so the next tick does nothing and the chain stops.
                    if (remainingSeconds == 0) {
                        timeoutListener.onTimeout();
                    }
                    remainingSeconds--;
                    sendEmptyMessageDelayed(0, 1000);// 递归调用，一秒中后执行一次
                }
            } catch (Exception e) {
            }
        }
    };

    // 定义接口
    public interface OnTimeoutListener {
        void onTimeout();
    }
}
