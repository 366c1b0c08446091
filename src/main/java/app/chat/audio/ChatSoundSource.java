/*
 * Adapts a chat voice message to AudioSource. The path is the element's local file when it exists,
 * otherwise the UUID-based cache file. Two sources match when their messages are the same.
 */
package app.chat.audio;

import android.text.TextUtils;

import app.im.ImFileCache;

import io.mivorio.app.data.model.IMMessage;

import java.io.File;

public class ChatSoundSource implements AudioSource {

    public IMMessage message;

    public ChatSoundSource(IMMessage message) {
        this.message = message;
    }

    @Override
    public String getPath() {
        /**
         * 本地路径存在时直接使用，否则使用按 UUID 缓存到本地的文件
         */
        if (!TextUtils.isEmpty(message.getSoundElem().getPath()) &&
                new File(message.getSoundElem().getPath()).exists()) {
            return message.getSoundElem().getPath();
        } else {
            // The cache path is returned even if no file is there yet.
            return ImFileCache.getSoundFile(message.getSoundElem().getUUID()).toString();
        }
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public boolean isSameSource(AudioSource another) {
        // Any other AudioSource type never matches.
        if (ChatSoundSource.class.isInstance(another)) {
            return this.message.isTheSame(((ChatSoundSource) another).getMessage());
        }
        return false;
    }
}
