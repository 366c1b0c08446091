/*
 * Runs the blacklist screen. Each action sends one request through a UserRepository built from the
 * lifecycle transformer, then reports the outcome to the BlackListView. Loading passes the page's
 * list to the view. If loading fails, it shows the error toast and passes null instead. Removal
 * attaches the view's loading dialog to its callback and, on success, tells the view which entry
 * went away. The constructor registers the presenter with the view.
 */
package app.blacklist;

import android.app.Dialog;
import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.GetBlackList;
import io.mivorio.app.data.entity.UpdateBlackList;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.model.ResultPage;
import io.mivorio.app.data.source.UserRepository;

public class BlackListPresenterImpl implements BlackListPresenter {

    public final LifecycleTransformer lifecycle;
    public final BlackListView view;
    public final UserRepository repository;

    public BlackListPresenterImpl(Context context, LifecycleTransformer lifecycle, BlackListView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        this.repository = new UserRepository(this.lifecycle);
        // This runs last, after every final field is assigned, so the view never receives a
        // half-built presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadBlackList() {
        repository.getBlackList(
                new GetBlackList.Req(),
                new ApiCallback<ResultPage<GetBlackList.Ret>>() {
                    @Override
                    public void onFailure(ApiException ex) {
                        view.showToast(ex.getDisplayMessage());
                        // The view is called on failure too, with null for the list, so it must
                        // accept null.
                        view.showBlackList(null);
                    }

                    @Override
                    public void onSuccess (ResultModel < ResultPage < GetBlackList.Ret > > model){
                        // Only the page's list is passed on; the rest of the ResultPage stays
                        // here.
                        view.showBlackList(model.getData().getList());
                    }
                }
        );
    }

    @Override
    public void removeFromBlackList(GetBlackList.Ret item) {
        Dialog dialog = view.getLoadingDialog();
        UpdateBlackList.Req req = UpdateBlackList.Req.removeBlackReq(item.getUserId());
        ApiCallback<UpdateBlackList.Ret> callback = new ApiCallback<UpdateBlackList.Ret>() {
            @Override
            public void onFailure(ApiException ex) {
                view.showToast(ex.getDisplayMessage());
            }

            @Override
            public void onSuccess (ResultModel < UpdateBlackList.Ret > model){
                // This hands back the same item object the caller passed in, not a server copy.
                view.showBlackRemoved(item);
            }
        };
        callback.setDialog(dialog);
        repository.updateBlackList(req, callback);
    }
}
