/*
 * Butter Knife binding for UploadPhotoActivity. The constructor finds the three photo slots, the
 * next button and the two hint texts in the source view, stores them in the activity's fields, and
 * routes button clicks to submit. unbind nulls those fields and removes the click listener. It
 * works once; a second call throws because the target has already been cleared.
 */
package io.mivorio.app.ui.uploadphoto;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.UploadPhotoView;

public class UploadPhotoActivity_ViewBinding implements Unbinder {
  private UploadPhotoActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's field has been nulled.
   */
  private View btnNextView;

  public UploadPhotoActivity_ViewBinding(final UploadPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mUpv1 = Utils.findRequiredViewAsType(source, R.id.upv1, "field 'mUpv1'", UploadPhotoView.class);
    target.mUpv2 = Utils.findRequiredViewAsType(source, R.id.upv2, "field 'mUpv2'", UploadPhotoView.class);
    target.mUpv3 = Utils.findRequiredViewAsType(source, R.id.upv3, "field 'mUpv3'", UploadPhotoView.class);
    // Fetched as a plain View first so the same reference serves both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'submit'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops further clicks until its next frame post re-enables them, so
    // a rapid double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.mTvHintTop = Utils.findRequiredViewAsType(source, R.id.tv_hint_top, "field 'mTvHintTop'", TextView.class);
    target.mTvHintBottom = Utils.findRequiredViewAsType(source, R.id.tv_hint_bottom, "field 'mTvHintBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadPhotoActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails here instead of
    // touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpv1 = null;
    target.mUpv2 = null;
    target.mUpv3 = null;
    target.mBtnNext = null;
    target.mTvHintTop = null;
    target.mTvHintBottom = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
