/*
 * Wires the sent sound-message holder's duration label, audio container and voice icon to layout
 * views after the base binding. A missing or wrongly typed view throws, and the error names the
 * field.
 */
package io.mivorio.app.adapter.chatprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import io.mivorio.app.R;

public class SoundSelfItemProvider$ViewHolder_ViewBinding extends BaseSelfItemViewHolder_ViewBinding {
  public SoundSelfItemProvider$ViewHolder_ViewBinding(SoundSelfItemProvider.ViewHolder target,
      View source) {
    super(target, source);

    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mAudioContainer = Utils.findRequiredView(source, R.id.audio_container, "field 'mAudioContainer'");
    target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
  }
}
