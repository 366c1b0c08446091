/*
 * Generic response envelope with a code, a message and a typed payload. Because int fields default
 * to 0, an envelope whose code was never set also reports success.
 */
package io.mivorio.app.data.model;

import java.io.Serializable;

public class ResultModel<T> implements Serializable {
    public static final int CODE_SUCCESS = 0;

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }
}
