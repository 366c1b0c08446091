/*
 * Wires an UploadPhotoView to its inflated layout. It looks up the photo image, the status overlay
 * with its progress and retry parts, and the score and hint texts. Each lookup fails with the
 * quoted field name when the id is missing.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;

public class UploadPhotoView_ViewBinding implements Unbinder {
  public UploadPhotoView_ViewBinding(final UploadPhotoView target, View source) {

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mFlStatus = Utils.findRequiredView(source, R.id.fl_status, "field 'mFlStatus'");
    target.mProgress = Utils.findRequiredView(source, R.id.progress, "field 'mProgress'");
    target.mIvRetry = Utils.findRequiredView(source, R.id.iv_retry, "field 'mIvRetry'");
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    View view;
    // Taps on sfl_ctrl drive both picking and retrying; the debouncing listener drops a repeat tap
    // that comes too quickly after the last.
    view = Utils.findRequiredView(source, R.id.sfl_ctrl, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    }
  @Override
  public void unbind() {

  }
  }
