/*
 * Request asking for a verification code for a country code and phone number.
 */
package io.mivorio.app.data.entity;

public class SendCode {
    public String countryCode;
    public String phone;

    public SendCode(String countryCode, String phone) {
        this.countryCode = countryCode;
        this.phone = phone;
    }
}
