/*
 * Request the UI makes to upload a location fix with its address.
 */
package app.location.update;

import app.base.mvp.Presenter;

public interface LocationView extends Presenter {

    void updateLocation(double lon, double lat, float accuracy, String address);
}
