/*
 * Blacklist query: a request with no fields, and rows shaped exactly like GetLikeList.Ret.
 */
package io.mivorio.app.data.entity;

import io.mivorio.app.data.model.ReqParam;

public class GetBlackList {
    public static class Req extends ReqParam {
    }

    public static class Ret extends GetLikeList.Ret {

    }
}
