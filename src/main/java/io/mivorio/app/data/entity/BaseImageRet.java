/*
 * Serializable image entry with an id, URL, width, height and a flag marking the current user's
 * own image. The fields are public, and only some of them have accessors.
 */
package io.mivorio.app.data.entity;

import java.io.Serializable;

public class BaseImageRet implements Serializable {
    public int id;
    public String url;
    public boolean self; // 是否本人
    /**
     * Width and height are floats, so a ratio such as height / width keeps its fraction instead of
     * truncating.
     */
    public float width;
    public float height;

    public float getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public float getWidth() {
        return width;
    }

    public boolean isSelf() {
        return self;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
