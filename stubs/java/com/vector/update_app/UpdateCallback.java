// Stands in for the update-app library's check callback, which the app extends.
package com.vector.update_app;

public class UpdateCallback {
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
