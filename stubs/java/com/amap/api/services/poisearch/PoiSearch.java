// Stands in for AMap's POI search: asks the REST stand-in (poi-stub/search) by keyword and distance.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.image.ApiConfig;

/**
 * Only the blocking searchPOI exists; the SDK also offers searchPOIAsyn with a result listener.
 */
public class PoiSearch {
    private final Query query;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** Blocks: POST {api base}poi-stub/search {keyword, latitude, longitude, pageSize, pageNum}. */
    public PoiResult searchPOI() throws AMapException {
        JsonObject body = new JsonObject();
        body.addProperty("keyword", query.keyword);
        if (query.location != null) {
            body.addProperty("latitude", query.location.getLatitude());
            body.addProperty("longitude", query.location.getLongitude());
        }
        body.addProperty("pageSize", query.pageSize);
        body.addProperty("pageNum", query.pageNum);
        Answer answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + "poi-stub/search").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new AMapException("http " + connection.getResponseCode());
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                answer = new Gson().fromJson(in, Answer.class);
            }
        } catch (AMapException e) {
            throw e;
        } catch (Exception e) {
            // Each network or parse failure becomes a message-only AMapException, where the SDK's
            // exceptions carry an error code.
            throw new AMapException(String.valueOf(e));
        }
        if (answer == null || answer.code != 0) {
            throw new AMapException(answer == null ? "empty answer" : answer.msg);
        }
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (answer.data != null) {
            for (Place place : answer.data) {
                // The server sends no id, so every item's id is null here, unlike the SDK's.
                pois.add(new PoiItem(null, new LatLonPoint(place.latitude, place.longitude), place.title, place.snippet));
            }
        }
        return new PoiResult(pois);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 1;
        LatLonPoint location;

        /** category narrows the kinds of places; the stand-in server searches all it keeps. */
        public Query(String keyword, String category) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    private static class Answer {
        int code;
        String msg;
        List<Place> data;
    }

    private static class Place {
        String title;
        String snippet;
        double latitude;
        double longitude;
    }
}
