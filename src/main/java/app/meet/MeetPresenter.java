/*
 * Drives the meet screen: it fetches the meet list through MeetRepository and sends like actions
 * through a SuperLikePresenter, passing each result to the view. A shared loading flag stops list
 * requests from overlapping; it is set before a request and cleared in the finish callback. The
 * constructor registers the presenter on the view and calls view.getActivity(), so the view must
 * be able to return its activity at construction time.
 */
package app.meet;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;
import app.user.SuperLikePresenter;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.MeetRepository;
import io.mivorio.app.data.source.UserRepository;
import io.mivorio.app.enums.LikeType;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeetPresenter implements MeetListPresenter {

  /**
   * True from the start of a list request until its onFinish runs, and checked before each new
   * request.
   */
  public AtomicBoolean loading = new AtomicBoolean(false);

  public final MeetListView view;
  public final MeetRepository meetRepository;
  public final SuperLikePresenter likeController;
  public final LifecycleTransformer provider;

  public MeetPresenter(Context context, LifecycleTransformer provider, MeetListView view) {
    this.provider = provider;
    this.view = view;
    meetRepository = new MeetRepository(provider);
    new UserRepository(provider);
    likeController = new SuperLikePresenter(view.getActivity(), provider);
    view.setPresenter(this);
  }

  @Override
  public void onDestroy() {}

  @Override
  public void loadMeetList() {
    // ignore repeated requests while one is still running
    if (loading.get()) {
      return;
    }
    loading.set(true);
    meetRepository.getMeetList(
        new Meet.Req(),
        new ApiCallback<Meet.Ret>() {

          @Override
          public void onFailure(ApiException e) {
            view.showToast(e.getDisplayMessage());
          }

          @Override
          public void onSuccess(ResultModel<Meet.Ret> result) {
            view.showMeetList(result.getData());
          }

          @Override
          public void onFinish() {
            // The flag is cleared only here, so until this runs every loadMeetList call returns at
            // once.
            super.onFinish();

            loading.set(false);
          }
        });
  }

  /**
   * Sends a like of the given type for user through the like controller, passing clicked in and
   * handing it back to the view. On failure the view gets the same user and type with a null
   * result, so showLikeResult must handle a null ret.
   */
  public void likeUser(Meet.UserIndex user, LikeType likeType, boolean clicked) {
    likeController.like(
        user,
        likeType,
        clicked,
        new SuperLikePresenter.LikeCallback<MeetCtrl.Ret>() {
          @Override
          public void onSuccess(ResultModel<MeetCtrl.Ret> result) {
            view.showLikeResult(user, likeType, result.getData(), clicked);
          }

          @Override
          public void onFailure(ApiException e) {
            view.showLikeResult(user, likeType, null, clicked);
          }

          @Override
          public void onStart2() {
            view.showLikeLoading(likeType);
          }

          @Override
          public void onFinish() {
            super.onFinish();
            view.hideLikeLoading();
          }
        });
  }
}
