/*
 * Declares lookup requests for schools and occupations; school search results come back paged in
 * ResultPage, while occupations arrive as a plain List taken with a generic ReqParam.
 */
package io.mivorio.app.data.source;

import app.net.ApiCallback;

import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ReqParam;
import io.mivorio.app.data.model.ResultPage;

import java.util.List;

public interface IResourceSource {
    /**
     * 搜索学校列表
     */
    void searchSchool(SearchSchool.Req req, ApiCallback<ResultPage<SearchSchool.Ret>> callback);

    /**
     * 获取所有的职业
     */
    void getAllOccupation(ReqParam param, ApiCallback<List<GetAllOccupation.Ret>> callback);
}
