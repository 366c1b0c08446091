/*
 * Sends the device's coordinates, accuracy and address to the server through UserRepository and
 * tells the registered view only whether it worked. The constructor registers itself with the
 * view, and onDestroy does no cleanup.
 */
package app.location.update;

import android.content.Context;

import app.net.ApiCallback;
import app.net.ApiException;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.mivorio.app.data.entity.UpdateLocation;
import io.mivorio.app.data.model.ResultModel;
import io.mivorio.app.data.source.UserRepository;

public class LocationPresenterImpl implements LocationView{
    public final LocationPresenter view;
    public final LifecycleTransformer lifecycle;
    public final UserRepository repository;

    public LocationPresenterImpl(Context context, LifecycleTransformer lifecycle, LocationPresenter view) {
        this.lifecycle = lifecycle;
        this.view = view;
        this.repository = new UserRepository(this.lifecycle);
        this.view.setPresenter(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void updateLocation(double lon, double lat, float accuracy, String address) {
        // Longitude comes before latitude, in the same order as updateLocation's parameters.
        UpdateLocation req = new UpdateLocation(lon, lat, accuracy, address);
        repository.updateLocation(req, new ApiCallback() {
            @Override
            public void onSuccess(ResultModel res) {
                view.onLocationUpdated(true);
            }

            @Override
            public void onFailure(ApiException e) {
                // Any failure, whatever its cause, becomes false, and the error message is not
                // shown.
                view.onLocationUpdated(false);
            }
        });
    }
}
