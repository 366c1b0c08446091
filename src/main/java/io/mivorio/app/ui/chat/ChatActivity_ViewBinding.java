/*
 * Finds the chat screen's views by ID, stores them in the ChatActivity fields, and wires the click
 * handlers. The send button calls sendMsg, and the four plus-panel icons all call onPlusClick,
 * which switches on the clicked view's ID. Each click goes through a debouncing listener. The
 * binding must run before bindListeners and initViews use these fields.
 */
package io.mivorio.app.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.mivorio.app.weiget.KeyboardLayoutView;

public class ChatActivity_ViewBinding implements Unbinder {
  @SuppressWarnings("UnusedVariable")
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    // findRequiredViewAsType fails when a view is missing from the layout or has the wrong type;
    // the string names the field in that error.
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'sendMsg'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", QMUIRoundButton.class);
    // The debouncing listener ignores clicks that arrive too soon after the last one, so a double
    // tap does not send the same text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    target.mKlvLayout = Utils.findRequiredViewAsType(source, R.id.klv_layout, "field 'mKlvLayout'", KeyboardLayoutView.class);
    // All four plus icons route to one method; onPlusClick tells them apart by view ID.
    view = Utils.findRequiredView(source, R.id.iv_plus_location, "method 'onPlusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus_audio, "method 'onPlusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus_photo, "method 'onPlusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus_video, "method 'onPlusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick(p0);
      }
    });
  }

  /**
   * Nothing is released here: the field references stay set and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
