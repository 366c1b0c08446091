/*
 * Registration request listing the ids of the chosen photos, plus an empty response. The list
 * reference is stored, not copied.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

import java.util.List;

public class RegChoosePhoto {
    public static class Req extends ReqParam {
        public List<Integer> photoIds;

        public Req(List<Integer> photoIds) {
            this.photoIds = photoIds;
        }
    }

    public static class Ret {
    }
}
