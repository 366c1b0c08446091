/*
 * Contract for the verification screen: request a code for a phone number, then log in with it.
 */
package app.lib.common.ui.verify;

import app.base.mvp.Presenter;

public interface VerifyCodePresenter extends Presenter {

    /** 请求发送验证码 */
    void requestCode(String countryCode, String phone);

    /** 用手机号和验证码登录 */
    void verifyCode(String countryCode, String phone, String code);
}
