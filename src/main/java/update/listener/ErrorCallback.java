/*
 * Callback that receives an exception; CallbackHolder keeps one shared instance.
 */
package update.listener;

/**
 * 异常回调
 */
public interface ErrorCallback {
    void onError(Exception e);
}
