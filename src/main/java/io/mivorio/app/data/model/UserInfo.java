/*
 * Serializable record of a logged-in user's tokens, id, sex and registration step, whose goNext
 * opens the screen that matches that step.
 */
package io.mivorio.app.data.model;

import android.content.Context;

import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;
import io.mivorio.app.ui.main.MainActivity;
import io.mivorio.app.ui.sexchoose.SexChooseActivity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String imToken;
    /**
     * token and userId are the values ReqParam copies into each request it builds.
     */
    public String token;
    public String userId;

    public Sex sex;
    public RegistStep step;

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

    /**
     * NO_AUTH and FINISH both open MainActivity, NO_SEX opens SexChooseActivity, and any other
     * step opens nothing; step must be non-null, because a switch on a null enum throws
     * NullPointerException.
     */
    public void goNext(Context context) {
        switch (step) {
            case NO_AUTH:
            case FINISH:
                MainActivity.start(context);
                break;
            case NO_SEX:
                SexChooseActivity.start(context);
                break;
        }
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
