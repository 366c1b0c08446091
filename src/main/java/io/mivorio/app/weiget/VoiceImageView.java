/*
 * An ImageView whose constructors only pass their arguments to the parent, so it draws and
 * measures exactly like a plain ImageView.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VoiceImageView extends ImageView {


    public VoiceImageView(Context context) {
        super(context);
    }

    public VoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VoiceImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
