/*
 * Toast contract for a text message or a string resource id.
 */
package app.base.mvp.view;

public interface ToastView {
    void showToast(String message);
    void showToastRes(int resId);
}
