/*
 * Presenter contract; BaseFragment calls onDestroy when its fragment is destroyed.
 */
package app.base.mvp;

public interface Presenter {
    void onDestroy();
}
