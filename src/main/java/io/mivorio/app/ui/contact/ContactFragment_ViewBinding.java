package io.mivorio.app.ui.contact;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.Utils;

import io.mivorio.app.R;

import io.mivorio.app.weiget.TitleBar;

public class ContactFragment_ViewBinding implements Unbinder {
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    target.mTitleBar = Utils.b(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPaired = Utils.b(source, R.id.tv_paired, "field 'mTvPaired'", TextView.class);
    target.mRvContent = Utils.b(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mRvRecommend = Utils.b(source, R.id.rv_recommend, "field 'mRvRecommend'", RecyclerView.class);
  }
}
