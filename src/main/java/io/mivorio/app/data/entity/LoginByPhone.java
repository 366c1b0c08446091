/*
 * Phone-login request body holding the country code, the phone number and the verification code.
 */
package io.mivorio.app.data.entity;

public class LoginByPhone {
    public String countryCode;
    public String phone;
    public String code; // 验证码

    public LoginByPhone(String countryCode, String phone, String code) {
        this.countryCode = countryCode;
        this.phone = phone;
        this.code = code;
    }
}
