/*
 * Renders received voice messages in the chat list and shows their playback state. Each holder
 * sizes its bubble from the message duration and tags it with the sound UUID. It registers itself
 * as the ChatAudioPlayer listener only while its message is the one playing. A click hides the
 * unread marker and starts playback. After that, the player's start, progress and finish callbacks
 * drive the icon animation and duration label, but only when the bubble tag matches the bound
 * message.
 */
package io.mivorio.app.adapter.chatprovider;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import app.ui.adapter.chat.OtherMessageProvider;
import app.chat.audio.AudioSource;
import app.chat.audio.ChatAudioPlayer;
import app.chat.audio.AudioPlayer;
import app.util.DisplayUtils;
import common.app.base.util.TimeFormatUtils;

import io.mivorio.app.data.model.IMMessage;

public class SoundOtherItemProvider extends OtherMessageProvider<SoundOtherItemProvider.ViewHolder> {

    public SoundOtherItemProvider(boolean isSelf, int baseItemType) {
        super(isSelf, baseItemType);
    }

    @Override
    public ViewHolder createHolder(ViewGroup parent, int viewType, View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, IMMessage data, int position) {
        // The cast assumes the holder was created by createHolder here. Playback starts only after
        // the base click handling has run.
        super.onClick(baseViewHolder, view, data, position);
        ((ViewHolder) baseViewHolder).prepareAudio();
    }

    public class ViewHolder extends BaseOtherItemViewHolder implements AudioPlayer.PlayListener {

        public View mAudioContainer;

        public ImageView mIvUnread;

        public ImageView mIvVoice;

        public TextView mTvDuration;

        public ChatAudioPlayer audioPlayer;

        public ViewHolder(View itemView) {
            super(itemView);
            audioPlayer = ChatAudioPlayer.getInstance();
        }

        @Override
        public void bindContent(IMMessage data) {
            // Bubble width grows with the duration, capped at 60 seconds.
            float ratio = Math.min(1.0f, data.getSoundElem().getDuration() * 1.0f / 60);
            // Example on a 1080 px screen: max is 540 and min is 202. A 30 s clip gives ratio 0.5,
            // extra 169 and width 371. Anything 60 s or longer reaches 540.
            float extraWidth = ratio * (getMaxAudioWidth() - getMinAudioWidth());
            int w = (int) extraWidth + getMinAudioWidth();

            ViewGroup.LayoutParams layoutParams = mAudioContainer.getLayoutParams();
            layoutParams.width = w;
            mAudioContainer.setLayoutParams(layoutParams);
            // The UUID tag lets the playback callbacks tell whether this row still shows the
            // message being played.
            mAudioContainer.setTag(getMessage().getSoundElem().getUUID());

            if (!isCurrentPlaying(data)) {
                // A recycled holder that is still the listener for another message detaches here,
                // so later callbacks stop animating this row. It then shows the full duration and
                // a static icon.
                if (audioPlayer.getListener() != null && audioPlayer.getListener().equals(this)) {
                    audioPlayer.setListener(null);
                }
                setDurationText(data.getSoundElem().getDuration());
                stopAnimation();
            } else {
                // Rebinding the playing message re-registers this holder, so progress and finish
                // events reach the row now on screen.
                audioPlayer.setListener(this);
                startAnimation();
            }

            if (data.isUsed()) {
                mIvUnread.setVisibility(View.GONE);
            } else {
                mIvUnread.setVisibility(View.VISIBLE);
            }
        }

        public final boolean isCurrentPlaying(IMMessage data) {
            return audioPlayer.getCurrentMessage() != null && audioPlayer.getCurrentMessage().isTheSame(data);
        }

        public int getMaxAudioWidth() {
            return (int) (DisplayUtils.screenWidth * 0.5);
        }

        public int getMinAudioWidth() {
            return (int) (DisplayUtils.screenWidth * 0.1875);
        }

        public void prepareAudio() {
            mIvUnread.setVisibility(View.GONE);
            // This holder is passed as the listener for the new playback. The play context then
            // receives the adapter and this message.
            audioPlayer.startPlayback(0L, getMessage(), this);
            audioPlayer.setPlayContext(true, getAdapter(), getMessage());
        }

        public void startAnimation() {
            // The left-facing animation replaces the static icon only when it is not already an
            // AnimationDrawable. The cast below relies on that resource being one.
            if (!(mIvVoice.getDrawable() instanceof AnimationDrawable)) {
                mIvVoice.setImageResource(R.drawable.anim_chat_audio_left);
            }
            AnimationDrawable animation = (AnimationDrawable) mIvVoice.getDrawable();
            animation.start();
        }

        public void stopAnimation() {
            // Does nothing while the static icon is shown. Otherwise it stops the frames and
            // restores the left-facing icon.
            if (mIvVoice.getDrawable() instanceof AnimationDrawable) {
                AnimationDrawable animation = (AnimationDrawable) mIvVoice.getDrawable();
                animation.stop();
                mIvVoice.setImageResource(R.mipmap.icon_audio_left);
            }
        }

        @Override
        public void onStart(AudioSource audio) {
            if (isAudioTagEqual(getMessage().getSoundElem().getUUID())) {
                startAnimation();
            }
        }

        public final void setDurationText(int duration) {
            // A duration of 12 shows 12" and zero or negative shows 0".
            if (duration > 0) {
                mTvDuration.setText(duration + "\"");
            } else {
                mTvDuration.setText("0\"");
            }
        }

        public final boolean isAudioTagEqual(String tag) {
            Object currentTag = mAudioContainer.getTag();
            return currentTag != null && currentTag.equals(tag);
        }

        @Override
        public void onFinish(AudioSource audio) {
            if (isAudioTagEqual(getMessage().getSoundElem().getUUID())) {
                stopAnimation();
                setDurationText(getMessage().getSoundElem().getDuration());
            }
        }

        @Override
        public void onProgress(AudioSource audio, long progress) {
            if (isAudioTagEqual(getMessage().getSoundElem().getUUID())) {
                // Progress goes through TimeFormatUtils.toSeconds and is truncated to int before
                // display.
                setDurationText((int) TimeFormatUtils.toSeconds(progress));
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_sound_other;
        }
    }
}
