/*
 * Plain holder for an app update check result: version number and name, release notes, download
 * location, file size, checksum and a force flag. Each value can be read as a public field or
 * through its getter.
 */
package io.mivorio.app.data.entity;

public class AppUpdateRet {

    public int    versionCode;
    public String versionName;
    public String content;
    public String downloadUrl;
    /**
     * Kept as a String, so the size is shown as given and must be parsed before any arithmetic.
     */
    public String fileSize;
    public String md5;
    /**
     * False unless set, since it is a primitive boolean.
     */
    public boolean force;

    public String getContent() {
        return this.content;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getFileSize() {
        return this.fileSize;
    }

    public String getMd5() {
        return this.md5;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isForce() {
        return this.force;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setDownloadUrl(final String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileSize(final String fileSize) {
        this.fileSize = fileSize;
    }

    public void setForce(final boolean force) {
        this.force = force;
    }

    public void setMd5(final String md5) {
        this.md5 = md5;
    }

    public void setVersionCode(final int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(final String versionName) {
        this.versionName = versionName;
    }
}
