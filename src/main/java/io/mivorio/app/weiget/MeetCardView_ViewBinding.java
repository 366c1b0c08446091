/*
 * Fills each view field of MeetCardView with the view found by id in the inflated layout;
 * ButterKnife.bind(this) in MeetCardView.init runs this binding. Every lookup is required, so a
 * missing id or a view of another type fails at bind time with an exception that names the field,
 * rather than leaving the field null. The ids must exist in meet_card_layout and the field types
 * must match the classes used there.
 */
package io.mivorio.app.weiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class MeetCardView_ViewBinding implements Unbinder {

  /**
   * source is the card itself here, so ids are searched among its inflated children. mProgressBar
   * and mNsvContent are bound in this constructor, which is why init can attach them right after
   * bind.
   */
  public MeetCardView_ViewBinding(MeetCardView target, View source) {
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", MeetProgressBar.class);
    target.mMrlHead = Utils.findRequiredViewAsType(source, R.id.mrl_head, "field 'mMrlHead'", MatchRelativeLayout.class);
    target.mIvSelf = Utils.findRequiredViewAsType(source, R.id.iv_self, "field 'mIvSelf'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.mLLInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLLInfo'", LinearLayout.class);
    target.mTagAboutMe = Utils.findRequiredViewAsType(source, R.id.tag_about_me, "field 'mTagAboutMe'", QMUIFloatLayout.class);
    target.mClAuth = Utils.findRequiredViewAsType(source, R.id.cl_auth, "field 'mClAuth'", ConstraintLayout.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
    target.mTagAuth = Utils.findRequiredViewAsType(source, R.id.tag_auth, "field 'mTagAuth'", QMUIFloatLayout.class);
    target.mPairedView = Utils.findRequiredViewAsType(source, R.id.paired_view, "field 'mPairedView'", PairedView.class);
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
  }

  /**
   * Clears nothing; the card keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
