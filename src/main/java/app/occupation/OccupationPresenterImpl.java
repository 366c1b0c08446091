/*
 * Fetches all occupations through ResourceSource and drives the view's page state. On failure it
 * shows the error message and switches to the ERROR loading state. On success it hides loading and
 * then shows the list. Apart from the final fields set in the constructor, it keeps no state.
 */
package app.occupation;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.ResourceSource;

import java.util.List;

public class OccupationPresenterImpl implements OccupationPresenter {

  public final OccupationView view;
  public final ResourceSource resourceSource;
  public final LifecycleTransformer provider;

  public OccupationPresenterImpl(
      Context context, LifecycleTransformer provider, OccupationView occupationView) {
    this.provider = provider;
    this.view = occupationView;
    this.resourceSource = new ResourceSource(provider);
    occupationView.setPresenter(this);
  }

  @Override
  public void onDestroy() {}

  @Override
  public void loadOccupations() {

    // The request is a ReqParam built with no arguments, so this call takes no filter values.
    resourceSource.getAllOccupation(
        new ReqParam(),
        new ApiCallback<List<GetAllOccupation.Ret>>() {

          @Override
          public void onFailure(ApiException e) {
            view.showToast(e.getDisplayMessage());

            view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
          }

          @Override
          public void onSuccess(ResultModel<List<GetAllOccupation.Ret>> result) {

            // Loading is hidden before the list is shown here, while the question screen shows its
            // list first and hides loading after.
            view.hideLoading();
            view.showOccupations(result.getData());
          }
        });
  }
}
