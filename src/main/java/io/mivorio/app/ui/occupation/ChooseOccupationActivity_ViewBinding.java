package io.mivorio.app.ui.occupation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.d_2;

import io.mivorio.app.R;

public class ChooseOccupationActivity_ViewBinding implements Unbinder {
  public ChooseOccupationActivity_ViewBinding(ChooseOccupationActivity target, View source) {
    target.mRvContent1 = d_2.b(source, R.id.rv_content_1, "field 'mRvContent1'", RecyclerView.class);
    target.mRvContent2 = d_2.b(source, R.id.rv_content_2, "field 'mRvContent2'", RecyclerView.class);
  }
}
