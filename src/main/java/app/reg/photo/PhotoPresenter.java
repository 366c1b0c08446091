package app.reg.photo;

import app.base.mvp.Presenter;

import java.util.List;

/**
 * 选择照片的presenter
 */
public interface PhotoPresenter extends Presenter {
    /**
     * 提交用户选择的图片id列表
     *
     * @param photoIds 图片id列表
     */
    void choosePhotos(List<Integer> photoIds);
}
