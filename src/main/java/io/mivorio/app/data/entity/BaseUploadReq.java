/*
 * Describes an uploaded object for request bodies. buildImageUpload fills it from an OssUploader
 * upload task: type 1, the task's bucket and object key, and a property map holding file size,
 * width and height.
 */
package io.mivorio.app.data.entity;

import android.graphics.BitmapFactory;
import android.util.ArrayMap;

import app.user.OssUploader;

import java.util.Map;

public class BaseUploadReq {
    public int    type;
    public String bucket;
    public String objectKey;
    public Map    property;

    public static BaseUploadReq buildImageUpload(OssUploader.UploadTask uploadTask) {
        BaseUploadReq ret = new BaseUploadReq();
        ret.setType(1);
        ret.setBucket(uploadTask.getBucket());
        ret.setObjectKey(uploadTask.getObjectKey());
        Map<String, Object> property = new ArrayMap<>();
        // File.length() gives the size in bytes, or 0 if the file does not exist.
        property.put("fileSize", uploadTask.getFile().length());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the image header without allocating a bitmap; if decoding
        // fails, outWidth is -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uploadTask.getFile().toString(), options);

        property.put("width", options.outWidth);
        property.put("height", options.outHeight);
        ret.setProperty(property);
        return ret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public Map getProperty() {
        return property;
    }

    public int getType() {
        return type;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setProperty(Map property) {
        this.property = property;
    }

    public void setType(int type) {
        this.type = type;
    }
}
