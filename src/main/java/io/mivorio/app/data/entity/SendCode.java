package io.mivorio.app.data.entity;

public class SendCode {
    public String countryCode;
    public String phone;

    public SendCode(String countryCode, String phone) {
        this.countryCode = countryCode;
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
