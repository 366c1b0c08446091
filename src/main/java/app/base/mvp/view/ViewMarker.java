package app.base.mvp.view;

/**
 * MVP View标记接口
 */
public interface ViewMarker {
}
