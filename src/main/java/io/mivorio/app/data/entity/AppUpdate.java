/*
 * Update-check shapes: the request carries the installed version code, and the response reuses
 * AppUpdateRet unchanged.
 */
package io.mivorio.app.data.entity;

public class AppUpdate {
    public static class Req {
        public int versionCode; // 当前版本号

        public Req(int versionCode) {
            this.versionCode = versionCode;
        }
    }

    public static class Ret extends AppUpdateRet {
    }
}
