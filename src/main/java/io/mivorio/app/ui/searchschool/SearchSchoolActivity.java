/*
 * Searches schools as the user types, shows paged results and returns a chosen name to the calling
 * activity under the "data" extra. Each text change requests page 1 as a reload. Scrolling to the
 * end asks for the next page of the last loaded keyword. showSearchResult applies either kind of
 * result to the shared schools list and to the refresh layout's load-more state. Tapping a row
 * returns the school's Chinese name, or its English name if that is empty; the Confirm button
 * returns the raw input text.
 */
package io.mivorio.app.ui.searchschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.mivorio.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.ui.adapter.SearchSchoolAdapter;
import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.data.entity.SearchSchool;
import io.mivorio.app.data.model.ResultPage;
import app.search.school.SearchSchoolPresenter;
import app.search.school.SearchSchoolPresenterImpl;
import app.search.school.SearchSchoolView;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class SearchSchoolActivity extends BaseActivity<SearchSchoolPresenter>
    implements SearchSchoolView,
    OnLoadMoreListener,
    TextWatcher {

  /**
   * Key used for the intent extra, the saved state and the result intent; startForResult writes
   * the same key as a literal.
   */
  private final String DATA = "data";
  public EditText mEtInput;
  public SmartRefreshLayout mRefresh;
  public RecyclerView mRvContent;

  /**
   * Last page loaded into schools; load-more asks for pageIndex + 1.
   */
  public int pageIndex = 1;
  public int pageSize = 20;
  public List<SearchSchool.Ret> schools;
  public SearchSchoolAdapter adapter;
  /**
   * The query behind the loaded pages; it is updated only when a reload result arrives, not on
   * every keystroke.
   */
  public String keyword;

  @Override
  public int getLayoutId() {
    return R.layout.activity_search_school;
  }

  /**
   * 搜索学校及回调类型
   */
  public static void startForResult(Activity activity, int requestCode, String school) {
    Intent intent = new Intent(activity, SearchSchoolActivity.class);
    intent.putExtra("data", school);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // A restored instance keeps the keyword the user last had results for, rather than the one the
    // activity was started with.
    if (savedInstanceState != null) {
      keyword = savedInstanceState.getString(DATA);
    } else {
      keyword = getIntent().getStringExtra(DATA);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(DATA, keyword);
  }

  @Override
  public void initViews() {
    schools = new ArrayList<>();
    adapter = new SearchSchoolAdapter(schools);
    mRvContent.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        Intent intent = new Intent();
        SearchSchool.Ret ret = schools.get(position);
        intent.putExtra("data", !TextUtils.isEmpty(ret.getNameZh()) ?
            ret.getNameZh() : ret.getNameEn());
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  @Override
  public void bindListeners() {
    mRefresh.setOnLoadMoreListener(this);
    mRvContent.setLayoutManager(new LinearLayoutManager(context));
    // The text is set before the watcher is added, so the prefilled keyword does not start a
    // search by itself.
    mEtInput.setText(keyword);
    mEtInput.addTextChangedListener(this);
    mEtInput.requestFocus();
  }

  @Override
  public void initTitleBar(TitleBar bar) {
    bar.addRightTextButton("确定", 0).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra(DATA, mEtInput.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
      }
    });
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Every edit restarts at page 1 with reload set to true.
    presenter.searchSchool(s.toString(), 1, pageSize, true);
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  @Override
  public void showSearchResult(ResultPage<SearchSchool.Ret> ret, boolean reload) {
    // This stays false, so no-more-data below depends only on whether the page was short.
    boolean hasLastPage = false;
    if (ret != null) {
      if (reload) {
        // The keyword is taken from the input when the result arrives, so later load-more calls
        // continue that query.
        keyword = mEtInput.getText().toString();
        pageIndex = 1;
        schools.clear();
      } else {
        // For example, after page 1 a load-more asks for page 2, and a non-null result moves
        // pageIndex from 1 to 2.
        pageIndex += 1;
      }
      schools.addAll(ret.getList());
      adapter.notifyDataSetChanged();
      // With pageSize 20, a page of 13 items ends loading and marks no more data; a full page of
      // 20 leaves load-more enabled.
      mRefresh.finishLoadMore(0, true, ret.getList().size() < pageSize);
      mRefresh.setNoMoreData(ret.getList().size() < pageSize ? true : hasLastPage);
    } else {
      // A null result ends loading as failed and leaves pageIndex and the list unchanged, so the
      // next load-more asks for the same page.
      mRefresh.finishLoadMore(0, false, false);
    }
  }

  @Override
  public SearchSchoolPresenterImpl createPresenter() {
    return new SearchSchoolPresenterImpl(context, this.lifecycleTransformer, this);
  }

  @Override
  public void setPresenter(SearchSchoolPresenter presenter) {
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Uses the stored keyword, not the current input text.
    presenter.searchSchool(keyword, pageIndex + 1, pageSize, false);
  }

  @Override
  public void onDestroy() {
    // The watcher is removed before the base teardown runs.
    mEtInput.removeTextChangedListener(this);
    super.onDestroy();
  }
}
