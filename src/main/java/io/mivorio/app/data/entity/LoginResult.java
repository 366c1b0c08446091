/*
 * Result of a login: a session token, a separate IM token, the user id, the user's sex and a
 * registration step.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;

public class LoginResult {
    public String token;
    public String imToken;
    public String userId;
    public Sex    sex;
    /**
     * A RegistStep enum value, or null if never set.
     */
    public RegistStep  step;

    public String getImToken() {
        return imToken;
    }

    public Sex getSex() {
        return sex;
    }

    public RegistStep getStep() {
        return step;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setSex(Sex sex) {
        this.sex = sex;
    }

    public void setStep(RegistStep step) {
        this.step = step;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
