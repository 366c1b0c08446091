/*
 * Serializable envelope that pairs a numeric action code with an optional Serializable payload of
 * type T.
 */
package io.mivorio.app.data.model;

import java.io.Serializable;

public class PushModel<T extends Serializable> implements Serializable {

    public static final int ACTION_CHAT_LIST = 1;
    public static final int ACTION_AUTH_LIST = 2;
    public static final int ACTION_SYS_NOTIFY = 3;
    public static final int ACTION_CHAT_DETAIL = 10;

    /**
     * Key string kept alongside the action codes; nothing in this class reads it.
     */
    public static final String EXTRA_DATA = "push_data";

    public int action;
    public T data;

    public PushModel() {
    }

    public PushModel(int action) {
        this.action = action;
    }

    public PushModel(int action, T data) {
        this.action = action;
        this.data = data;
    }

    public int getAction() {
        return action;
    }

    /**
     * Returns the payload typed as Serializable rather than T, so callers must cast to get the
     * type back.
     */
    public Serializable getData() {
        return data;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setData(T data) {
        this.data = data;
    }
}
