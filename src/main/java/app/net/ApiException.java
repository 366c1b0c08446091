/*
 * Plain value holder for an error code and message, not a Throwable; the message "Timeout" with
 * code -2 displays as "Timeout [-2]".
 */
package app.net;

public class ApiException {
    public int code;
    public String msg;

    public ApiException(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getDisplayMessage() {
        return toString();
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return msg + " [" + code + "]";
    }
}
