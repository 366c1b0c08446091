/*
 * Serializable chat push payload with a user id, a name and a photo. The no-argument constructor
 * leaves all three null, to be filled through the public fields.
 */
package io.mivorio.app.data.model;

import java.io.Serializable;

/**
 * 推送：聊天详情
 */
public class ImPushData implements Serializable {
    public String uid;
    public String name;
    public String photo;

    public ImPushData() {
    }

    public ImPushData(String uid, String name, String photo) {
        this.uid = uid;
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUid() {
        return uid;
    }
}
