/*
 * Pay-to-join screen data: a request with no fields of its own, and a response listing reasons
 * (title, description, icon, color) plus the payment button text.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.util.List;

public class RegPayJoinReason {
    public static class Req extends ReqParam {
    }

    public static class Ret {
        public List<Reason> reasons;
        public String priceStr; // 支付按钮文字

        public String getPriceStr() {
            return priceStr;
        }

        public List<Reason> getReasons() {
            return reasons;
        }
    }

    public static class Reason {
        public String title;
        public String description;
        public String icon;
        /**
         * In the #RRGGBB form, android.graphics.Color.parseColor accepts a value such as "#FF8800"
         * and throws IllegalArgumentException on a malformed string.
         */
        public String color; // #RRGGBB

        public String getColor() {
            return color;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
