/*
 * Loads the game list for the registration auth screen through a UserRegRepository tied to the
 * given lifecycle transformer. On success it passes the list to the view and then hides the page's
 * loading state. On failure it shows the error as a toast and sets the page's ERROR state instead,
 * and the view gets no list call.
 */
package app.reg.auth;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.base.viewinterface.IPageLoadingView;
import io.mivorio.app.data.entity.RegAuthGameList;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRegRepository;

import java.util.List;

public class RegAuthPresenterImpl implements RegAuthPresenter {

    public final LifecycleTransformer lifecycle;
    public final RegAuthView view;
    public final UserRegRepository repository;

    public RegAuthPresenterImpl(Context context, LifecycleTransformer lifecycle, RegAuthView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        this.repository = new UserRegRepository(this.lifecycle);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadAuthGameList() {
        repository.regAuthGameList(
                new RegAuthGameList.Req(),
                new ApiCallback<List<RegAuthGameList.Ret>>() {
                    @Override
                    public void onFailure(ApiException ex) {
                        view.showToast(ex.getDisplayMessage());
                        // On failure hideLoading is never called; the ERROR state is set instead.
                        view.setLoadingState(IPageLoadingView.LoadingState.ERROR);
                    }

                    @Override
                    public void onSuccess(ResultModel<List<RegAuthGameList.Ret>> model) {
                        view.showGameList(model.getData());
                        // Loading is hidden only after the list has been handed over, so the list
                        // is already in place when loading stops.
                        view.hideLoading();
                    }
                }
        );
    }
}
