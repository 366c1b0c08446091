/*
 * The meet presenter uses these callbacks to push the list, like outcomes and like-loading state
 * to the screen, and to get the activity it needs.
 */
package app.meet;

import android.app.Activity;

import app.base.mvp.PresenterHolder;
import app.base.mvp.view.LoadingView;
import app.base.mvp.view.ToastView;

import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.enums.LikeType;

public interface MeetListView extends PresenterHolder<MeetListPresenter>, ToastView, LoadingView {
  void showMeetList(Meet.Ret result);

  /**
   * ret is null when the like request failed, and click is passed back unchanged from the like
   * call.
   */
  void showLikeResult(Meet.UserIndex user, LikeType likeType, MeetCtrl.Ret ret, boolean click);

  void showLikeLoading(LikeType likeType);

  void hideLikeLoading();

  Activity getActivity();
}
