/*
 * Assembles a signed request body. The constructor creates a random nonce with a timestamp (D) and
 * a snapshot of device details. setData attaches the payload, toSign signs data, device info and D
 * together, and toString serializes the whole object to JSON under the short SerializedName keys.
 * Calls must run in that order, because the signature covers only what is present when toSign
 * runs.
 */
package io.mivorio.app.data.model;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

import lib.app.base.util.ChannelUtils;
import io.mivorio.app.util.JsonUtils;
import io.mivorio.app.util.LocaleUtils;
import lib.app.base.util.SignUtils;

import java.io.Serializable;
import java.util.Locale;

public class ReqModel implements Serializable {

    @SerializedName("data")
    public Object data;

    @SerializedName("s")
    public String sign;

    @SerializedName("d")
    public D d;

    @SerializedName("device")
    public DeviceInfo deviceInfo;

    public ReqModel() {
    }

    public static ReqModel newInstance(Context context) {
        return new ReqModel(context);
    }

    public ReqModel(Context context) {
        this.d = new D();
        this.deviceInfo = new DeviceInfo(context);
    }

    public ReqModel setData(Object data) {
        this.data = data;
        return this;
    }

    /**
     * Changing data after this call leaves sign computed over the old payload, so setData has to
     * come first.
     */
    public ReqModel toSign() {
        this.sign = SignUtils.sign(data, deviceInfo, d);
        return this;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

    /**
     * Holds a 20-character random string r and the creation time in milliseconds t, both set once
     * when ReqModel's constructor creates D, and both included in what toSign signs.
     */
    public class D implements Serializable {

        // 随机值
        @SerializedName("r")
        public String r = SignUtils.randomString(20);

        // 时间戳
        @SerializedName("t")
        public String t = String.valueOf(System.currentTimeMillis());

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }

    /**
     * Every field is read once, when the outer constructor runs: channel from ChannelUtils, device
     * ids and model from LocaleUtils, system version from the build, and language and country from
     * the default Locale at that moment.
     */
    public class DeviceInfo implements Serializable {

        /**
         * platform and appVer are fixed values, not read from the device.
         */
        @SerializedName("platform")
        public int platform = 2;

        @SerializedName("appVer")
        public String appVer = "1.0.1";

        @SerializedName("channel")
        public String channel;

        @SerializedName("did")
        public String did;

        @SerializedName("idfa")
        public String idfa;

        @SerializedName("model")
        public String model;

        @SerializedName("sysVer")
        public String sysVer;

        @SerializedName("languageCode")
        public String languageCode;

        @SerializedName("countryCode")
        public String countryCode;

        public DeviceInfo(Context context) {
            channel = ChannelUtils.getChannel(context);
            did = LocaleUtils.getDid();
            idfa = LocaleUtils.getIdfa();
            model = LocaleUtils.getModel();
            sysVer = Build.VERSION.RELEASE;
            languageCode = Locale.getDefault().getLanguage();
            countryCode = Locale.getDefault().getCountry();
        }

        @Override
        public String toString() {
            return JsonUtils.toJson(this);
        }
    }
}
