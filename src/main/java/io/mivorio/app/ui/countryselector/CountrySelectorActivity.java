/*
 * Shows a country list read from a bundled JSON asset and hands the tapped country back to the
 * caller. loadCountries reads and parses the asset on an IO thread and moves the device's own
 * country to the front of the list. It then passes the list to showCountries on the main thread,
 * which sets a sort letter on each entry, adds letter header rows, sorts, and puts entries whose
 * Chinese name contains 中国 at the top. showCountries uses countryAdapter, which bindListeners
 * creates. The side bar scrolls the list to a letter. A tap finishes the screen with RESULT_OK and
 * the chosen Country.
 */
package io.mivorio.app.ui.countryselector;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import io.mivorio.app.R;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import core.common.app.mvp.RxPresenter;
import app.util.AssetUtils;
import io.mivorio.app.util.JsonUtils;
import io.mivorio.app.util.LocaleUtils;
import core.common.app.widget.country.PinyinComparator;
import core.common.app.widget.country.PinyinUtils;

import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import io.mivorio.app.base.BaseActivity;
import io.mivorio.app.weiget.TitleBar;
import io.mivorio.app.weiget.countrypicker.Country;
import io.mivorio.app.weiget.countrypicker.CountryListAdapter;
import io.mivorio.app.weiget.countrypicker.EasySideBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountrySelectorActivity extends BaseActivity {

  /**
   * Extra key under which the chosen Country is put in the result intent.
   */
  public static String EXTRA_DATA = "data";

  public RecyclerView rvCountry;//国家列表
  public EasySideBar sideBar;//右侧边索引条

  public CountryListAdapter countryAdapter;//列表的适配器

  /**
   * The result reaches the caller's onActivityResult under this requestCode.
   */
  public static void start(Activity context,int requestCode) {
    Intent intent = new Intent(context, CountrySelectorActivity.class);
    context.startActivityForResult(intent,requestCode);
  }


  @Override
  public void initTitleBar(TitleBar titleBar) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_country_selector;
  }

  @Override
  public RxPresenter createPresenter() {
    // No presenter; loadCountries reads the data directly.
    return null;
  }

  @Override
  public void initViews() {
    //获取国家数据
    loadCountries();
  }

  /**
   * Changes tempData in place and then replaces the adapter's whole contents with it.
   */
  public void showCountries(List<Country> tempData) {
    List<Country> chinaData = new ArrayList<>();
    //设置排序字母，并挑出中国相关条目
    for (int i = 0; i < tempData.size(); i++) {
      // In a "cn" locale the letter is the upper-cased pinyin of the Chinese name; elsewhere it is
      // the upper-cased English name, e.g. "Japan" gives "JAPAN".
      if (LocaleUtils.getCountryCode().toLowerCase().equals("cn")) {
        tempData.get(i).setLetter(PinyinUtils.toPinyin(tempData.get(i).getZh()).toUpperCase());
      } else {
        tempData.get(i).setLetter(tempData.get(i).getEn().toUpperCase());
      }
      // Matching entries stay in tempData as well, so after the prepend below they appear twice:
      // once at the top and once in sorted place.
      if (tempData.get(i).getZh().contains("中国")) {
        chinaData.add(tempData.get(i));
      }
    }
    //添加索引条目
    for (int i = 0; i < EasySideBar.DEFAULT_INDEX_ITEMS.length; i++) {
      Country country = new Country();
      country.setLetter(EasySideBar.DEFAULT_INDEX_ITEMS[i].toUpperCase());
      //2为索引条目类型
      country.setItemType(2);
      tempData.add(country);
    }
    //根据a-z进行排序源数据
    Collections.sort(tempData, new PinyinComparator());

    // Prepending after the sort keeps the China entries above every header.
    tempData.addAll(0, chinaData);
    //将索引条目及数据填充到集合中
    countryAdapter.clear();
    countryAdapter.addItems(tempData);
    //刷新数据
    countryAdapter.notifyDataSetChanged();
  }

  @Override
  public void bindListeners() {
    QMUIStatusBarHelper.translucent(this);
    QMUIStatusBarHelper.setStatusBarLightMode(this);
    //国家选择适配器
    countryAdapter = new CountryListAdapter(context, null);
    rvCountry.setLayoutManager(new LinearLayoutManager(context));
    rvCountry.setAdapter(countryAdapter);

    //为每个item添加分隔线，排除掉索引item（自己制造数据注意！！！）
    rvCountry.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context)
        .margin(QMUIDisplayHelper.dp2px(context, 16), 0)
        .size(QMUIDisplayHelper.dp2px(context, 1))
        .color(ContextCompat.getColor(context, R.color.text_color_hint))
        .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
          @Override
          public boolean shouldHideDivider(int position, RecyclerView parent) {
            // A divider belongs to the gap after position; it is hidden when the row on either
            // side of that gap is a header (type 2).
            int beforeType = parent.getAdapter().getItemViewType(position);
            int afterType = parent.getAdapter().getItemViewType(position + 1);
            if (beforeType == 2 || afterType == 2) {
              return true;
            }
            return false;
          }
        })
        .build());

    //item的条目点击
    countryAdapter.setOnItemClickListener(position -> {

      // Returns the clicked Country under EXTRA_DATA. The transition is overridden right after
      // finish() so that it applies to this screen closing.
      Intent intent = new Intent();
      intent.putExtra(EXTRA_DATA, countryAdapter.getItem(position));
      setResult(RESULT_OK, intent);
      finish();
      this.overridePendingTransition(R.anim.alpha_in_normal,
          R.anim.slide_out_buttom);

    });

    //设置右侧触摸监听
    sideBar.setOnSelectIndexItemListener(new EasySideBar.OnSelectIndexItemListener() {
      @Override
      public void onIndexSelected(int position, String letter) {
        // "#" always jumps to the first row instead of searching for a header.
        if ("#".equals(letter)) {
          rvCountry.scrollToPosition(0);
          return;
        }
        int selectPosition = countryAdapter.findPosition(letter);
        // findPosition gives -1 when no row matches, and the list then stays where it is.
        if (selectPosition != -1) {
          rvCountry.scrollToPosition(selectPosition);
        }
      }
    });
  }

  public void loadCountries() {
    AssetManager assets = context.getAssets();
    Observable.create(new ObservableOnSubscribe<List<Country>>() {
      @Override
      public void subscribe(ObservableEmitter<List<Country>> emitter) throws Exception {
        // Runs on the IO scheduler set below, so the asset read and JSON parse stay off the main
        // thread.
        String fromAsset = AssetUtils.readAsset(assets, "countries.json");
        if (!TextUtils.isEmpty(fromAsset)) {
          Type listType = new TypeToken<List<Country>>() {
          }.getType();
          List<Country> countries = JsonUtils.fromJson(fromAsset, listType);

          if (countries != null && !countries.isEmpty()) {
            // A null country code becomes "", and that never matches, because entries with empty
            // codes are skipped.
            String countryCode = LocaleUtils.getCountryCode() == null ? "" : LocaleUtils.getCountryCode().toLowerCase();
            for (Country country : countries) {
              // Example: device code "US" becomes "us" and matches an entry with code "US", which
              // is moved to index 0. The break right after remove/add avoids a
              // ConcurrentModificationException from the for-each iterator.
              String code = country != null ? country.getCode().toLowerCase() : "";
              if (!code.isEmpty() && countryCode.equals(code)) {
                countries.remove(country);
                countries.add(0, country);
                break;
              }
            }
          }
          // A null or empty parse result emits nothing, so showCountries is never called and no
          // error toast appears.
          if (countries != null && !countries.isEmpty()) {
            emitter.onNext(countries);
          }
        } else {
          // An empty asset signals an error. The onComplete that follows is ignored by the RxJava
          // emitter once onError has fired.
          emitter.onError(new Exception("数据错误"));
        }
        emitter.onComplete();
      }
    })
        .compose(this.lifecycleTransformer)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<Country>>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(List<Country> value) {
            showCountries(value);
          }

          @Override
          public void onError(Throwable e) {
            // Shows the exception message, e.g. "数据错误" when the asset was empty.
            showToast(e.getMessage());
          }

          @Override
          public void onComplete() {

          }
        });
  }


}
