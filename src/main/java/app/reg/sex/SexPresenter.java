package app.reg.sex;

import app.base.mvp.Presenter;

import io.mivorio.app.enums.Sex;

/**
 * 选择性别的presenter
 */
public interface SexPresenter extends Presenter {
    /**
     * 选择了某一性别
     *
     * @param sex 要设置的性别
     */
    void setSex(Sex sex);
}
