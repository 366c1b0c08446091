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

    public float getAccuracy() {
        return accuracy;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
