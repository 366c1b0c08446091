/*
 * Plays chat voice messages through the shared AudioPlayer flow, downloading a missing sound file
 * first, and can chain received voice messages one after another. A caller sets the play context
 * with an adapter and a pending message. When a playback completes, AutoNextPlayCallback asks
 * playFromAdapter for the next message that canAutoPlay accepts and starts it, marking it used and
 * refreshing its row. A manual stop or an error clears that context, which ends chaining.
 */
package app.chat.audio;

import android.content.Context;

import io.mivorio.app.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import app.im.ImCallback;
import app.im.ImFileCache;
import app.net.ApiException;
import app.util.AppContext;
import app.util.ToastUtils;
import app.util.storage.StorageDirs;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.mivorio.app.data.model.IMMessage;

import java.io.File;
import java.util.List;

/**
 * 聊天语音播放工具
 */
public class ChatAudioPlayer extends AudioPlayer<IMMessage> {

    public static ChatAudioPlayer instance;

    // 连续播放需要的变量
    public boolean autoNext = false;
    public BaseQuickAdapter adapter;
    public IMMessage pendingMessage = null;

    public ChatAudioPlayer(Context context) {
        super(context, true);
    }

    /**
     * Creates the instance lazily under the class lock, using the application context.
     */
    public static ChatAudioPlayer getInstance() {
        if (instance == null) {
            synchronized (ChatAudioPlayer.class) {
                if (instance == null) {
                    instance = new ChatAudioPlayer(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * Turns off chaining and drops the adapter and pending message in one step.
     */
    public final void clearPending() {
        this.setPlayContext(false, null, null);
    }

    public IMMessage getCurrentMessage() {
        // Only an active ChatSoundSource yields a message; idle playback or another source type
        // gives null.
        if (this.isActive()) {
            // 如果有正在播放的才比较
            if (ChatSoundSource.class.isInstance(source)) {
                return ((ChatSoundSource) source).getMessage();
            }
        }

        return null;
    }


    /**
     * Returns true only when a next message was actually started.
     */
    public final boolean playFromAdapter(BaseQuickAdapter adapter, IMMessage message) {
        List<IMMessage> voiceMessages = adapter.getData();

        // 找到当前消息的位置
        int index = 0;
        for (int i = 0; i < voiceMessages.size(); i++) {
            if (voiceMessages.get(i).equals(message)) {
                index = i;
                break;
            }
        }

        int nextIndex = -1;
        // 下一条未被使用的消息
        for (int i = index; i < voiceMessages.size(); i++) {
            if (this.canAutoPlay(voiceMessages.get(i))) {
                nextIndex = i;
                break;
            }
        }

        // 后续消息都已经被使用
        if (nextIndex == -1) {
            this.clearPending();
            return false;
        }

        IMMessage next = voiceMessages.get(nextIndex);
        V2TIMSoundElem soundElem = next.getSoundElem();
        // 专门判断一次是否 null
        if (instance != null && soundElem != null) {

            // 该条消息的语音文件已经不存在，重置播放状态。
            File soundFile = ImFileCache.getSoundFile(soundElem.getUUID());
            if (!soundFile.exists()) {
                this.clearPending();
                return false;
            }

            // Marked used before playing, so canAutoPlay inside playIfAvailable is false for it
            // and it is not marked again.
            if (!next.isUsed()) {
                next.setUsed();
                this.refreshItem(next);
            }

            instance.playIfAvailable(next, null, getStreamType(), false, 0L);

            // The started message becomes the new pending one, so the next completion searches
            // from it onward and, being used, skips it.
            pendingMessage = voiceMessages.get(nextIndex);
            adapter.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    public final void refreshItem(IMMessage message) {
        if (this.adapter != null) {
            // Adapter item positions exclude header views, so the header count is added to get the
            // row in the list.
            this.adapter.notifyItemChanged(this.adapter.getItemPosition(message) + this.adapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void startPlaybackAt(long position, IMMessage message, PlayListener listener, final int streamType) {
        V2TIMSoundElem soundElem = message.getSoundElem();
        File soundFile = new File(soundElem.getPath());
        // 已经存在，直接播放
        if (soundFile.exists() || ImFileCache.getSoundFile(soundElem.getUUID()).exists()) {
            playIfAvailable(message, listener, streamType, true, position);
            return;
        }

        // 不存在，下载音频
        // 文件写入到指定 cache 目录，失败什么都不做
        soundElem.downloadSound(ImFileCache.getSoundFile(soundElem.getUUID()).toString(),
                new ImCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Starts playback once the download finishes, with the same arguments as
                        // the direct path.
                        playIfAvailable(message, listener, streamType, true, position);
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }
                }
        );
    }

    @Override
    public void startPlaying(AudioSource source, PlayListener listener) {
        // Stores the listener on the outer player as well as on the callback, so both are in step.
        this.listener = listener;

        // The chaining callback is bound to the newly created player, so its completion can
        // advance to the next message.
        PlayCallback callback = new AutoNextPlayCallback(this, player, source);
        callback.setListener(listener);

        player.setCallback(callback);
    }

    public final void playIfAvailable(IMMessage message, PlayListener listener,
                                      int streamType, boolean immediatelyPlay, long seekPlay) {
        // 没有 SD 卡权限，播放不了
        if (StorageDirs.isAvailable()) {
            // The && short-circuits: canAutoPlay is checked only when playback actually started,
            // and a passing message is then marked used so chaining will not pick it again.
            boolean canAutoPlay = this.playAvailable(
                    new ChatSoundSource(message), listener, streamType, immediatelyPlay, seekPlay)
                    && this.canAutoPlay(message);

            if (canAutoPlay) {
                message.setUsed();
                this.refreshItem(message);
            }

        } else {
            ToastUtils.show(context, R.string.sdcard_not_exist_error);
        }
    }

    /**
     * A static nested class extending the inner PlayCallback, so the outer instance is passed in
     * explicitly and given to the superclass with the qualified outer.super form.
     */
    public static class AutoNextPlayCallback extends PlayCallback {

        public final ChatAudioPlayer owner;

        public AutoNextPlayCallback(ChatAudioPlayer outer, SoundPlayer player, AudioSource source) {
            outer.super(player, source);
            this.owner = outer;
        }

        @Override
        public void onComplete() {
            if (!isCurrent()) {
                return;
            }

            // Release comes before chaining, since playFromAdapter reaches playAvailable, whose
            // isActive check must then see idle.
            owner.releasePlayer(source);

            // 开启自动播放，并且有自动播放的列表
            boolean played = owner.autoNext && owner.adapter != null && owner.pendingMessage != null &&
                    owner.playFromAdapter(owner.adapter, owner.pendingMessage);

            // 如果没有自动播放，则属于最后一条自然播放结束
            if (!played) {
                if (listener != null) {
                    listener.onFinish(owner.source);
                }

                owner.playEndTip();
            }
        }

        @Override
        public void onStop() {
            if (!isCurrent()) {
                return;
            }

            super.onStop();

            // 手动停止，清空待播放状态
            owner.clearPending();
        }

        @Override
        public void onError(String error) {
            if (!isCurrent()) {
                return;
            }

            // As with stop, an error ends chaining after the base release and finish notice.
            super.onError(error);

            owner.clearPending();
        }
    }

    public void setPlayContext(boolean nextAutoPlay, BaseQuickAdapter adapter, IMMessage message) {
        // 如果该值设置为 false，onComplete 就算有待选消息也不自动消费
        this.autoNext = nextAutoPlay;
        this.adapter = adapter;
        this.pendingMessage = message;
    }

    /**
     * 其实是用来检测是否可以自动播放的，如果消息已经被使用过，不应该播放
     */
    public boolean canAutoPlay(IMMessage message) {
        // Accepts only received sound messages whose file is in the UUID cache and that are not
        // yet used; a file at the element's own path alone does not count.
        return message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND &&
                !message.isSelf() &&
                // 是否下载完毕
                ImFileCache.getSoundFile(message.getSoundElem().getUUID()).exists() &&
                // 是否被用过
                !message.isUsed();
    }

}
