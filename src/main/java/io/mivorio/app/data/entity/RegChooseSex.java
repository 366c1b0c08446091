/*
 * Registration request carrying the chosen Sex value. There is no response type.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.enums.Sex;

public class RegChooseSex {
    public static class Req extends ReqParam {
        public Sex sex;

        public Req(Sex sex) {
            this.sex = sex;
        }
    }
}
