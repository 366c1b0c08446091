/*
 * Serializable description of one verification item. It records whether the item is part of
 * registration, its id and optional supplementary id, and an example image given either as a URL
 * or as a resource id. It also holds a requirement text and the allowed image source.
 */
package io.mivorio.app.data.entity;

import java.io.Serializable;

public class CommonAuthModel implements Serializable {
    // 1：选择相册图片  16：选择拍摄图片
    public static int CHOOSE_PHOTO = 1;
    /**
     * 1<<4 is 16; with CHOOSE_PHOTO at 1 the two sit in separate bits, so a value with both bits
     * set reads 17.
     */
    public static int CHOOSE_CAMERA = 1<<4;

    /**
     *
     * @param authId 验证Id
     * @param subId 是否是补充验证,是则填其它验证项id
     * @param exampleUrl 样例图片
     * @param require 说明
     */
    public CommonAuthModel(boolean isReg,int authId, Integer subId, String exampleUrl, String require,int chooseType) {
        // This constructor sets exampleUrl and leaves exampleId null.
        this.isReg = isReg;
        this.authId = authId;
        this.subId = subId;
        this.exampleUrl = exampleUrl;
        this.require = require;
        this.chooseType = chooseType;
    }

    /**
     * The int exampleId is boxed into the Integer field and exampleUrl stays null, so a reader can
     * tell which example source was given by checking for null.
     */
    public CommonAuthModel(boolean isReg,int authId, Integer subId, int exampleId, String require,int chooseType) {
        this.isReg = isReg;
        this.authId = authId;
        this.subId = subId;
        this.exampleId = exampleId;
        this.require = require;
        this.chooseType = chooseType;
    }

    public boolean isReg; // 是否是注册认证

    public  int          authId;  //验证Id
    public  Integer      subId; //是否是补充验证,是则填其它验证项id
    public String       exampleUrl; //样例图片
    public Integer       exampleId; //样例图片
    public String       require; //说明

    public  int          chooseType; // 1：选择相册图片  16：选择拍摄图片

    public int getAuthId() {
        return authId;
    }

    public int getChooseType() {
        return chooseType;
    }

    public Integer getExampleId() {
        return exampleId;
    }

    public String getExampleUrl() {
        return exampleUrl;
    }

    public String getRequire() {
        return require;
    }

    public Integer getSubId() {
        return subId;
    }

    /**
     * The field and this getter share the name isReg, which Java allows because fields and methods
     * are separate namespaces.
     */
    public boolean isReg() {
        return isReg;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public void setExampleId(Integer exampleId) {
        this.exampleId = exampleId;
    }

    public void setExampleUrl(String exampleUrl) {
        this.exampleUrl = exampleUrl;
    }

    public void setReg(boolean reg) {
        isReg = reg;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }
}
