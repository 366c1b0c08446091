/*
 * Butter Knife binding that assigns the meet card view from the layout to
 * UserIndexActivity.mMeetView and nulls it on unbind. A second unbind throws
 * IllegalStateException, because the first one clears the target.
 */
package io.mivorio.app.ui.userindex;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.MeetCardView;

public class UserIndexActivity_ViewBinding implements Unbinder {
  private UserIndexActivity target;

  public UserIndexActivity_ViewBinding(UserIndexActivity target, View source) {
    this.target = target;

    target.mMeetView = Utils.findRequiredViewAsType(source, R.id.meet_view, "field 'mMeetView'", MeetCardView.class);
  }

  @Override
  public void unbind() {
    UserIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeetView = null;
  }
}
