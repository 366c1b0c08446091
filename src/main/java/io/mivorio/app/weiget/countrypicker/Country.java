package io.mivorio.app.weiget.countrypicker;

import common.app.core.widget.picker.PickerItem;

import java.io.Serializable;

/**
 * Model class for representing a country.
 */
public class Country extends PickerItem implements Serializable {

    public String code; // calling code, shown after a '+'
    /**
     * en and zh are the two names the list adapter picks between by app language.
     */
    public String en;
    public String local;
    public String zh;


    public String getCode() {
        return code;
    }

    public String getEn() {
        return en;
    }

    public String getLocal() {
        return local;
    }

    public String getZh() {
        return zh;
    }

}
