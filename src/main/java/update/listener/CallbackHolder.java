/*
 * Static slot holding one ErrorCallback; it stays null until something assigns it.
 */
package update.listener;

public class CallbackHolder {
    public static ErrorCallback errorCallback;

    public static ErrorCallback getErrorCallback() {
        return errorCallback;
    }
}
