/*
 * Declares the update-check contract; the method returns nothing, so the result arrives only
 * through the callback.
 */
package io.mivorio.app.data.source;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.AppUpdate;

public interface AppSource {
    /**
     * app 升级，版本管理
     */
    void checkUpdate(AppUpdate.Req req, ApiCallback<AppUpdate.Ret> callback);


}
