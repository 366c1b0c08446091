/*
 * Request reporting the device's latitude, longitude and accuracy, plus an address string that
 * runs from country down to street.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class UpdateLocation extends ReqParam {
    public double lat;
    public double lng;
    public float accuracy;
    public String address; // 国家-省-市-区-街道

    public UpdateLocation(double lat, double lng, float accuracy, String address) {
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.address = address;
    }
}
