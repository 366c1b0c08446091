/*
 * A settings row inflated from a layout, with a title, a content area, a hint, an optional arrow
 * and an optional divider. contentMode 0 shows read-only text: the value when it is non-empty,
 * otherwise the content hint. Any other mode shows an editable AutoCompleteTextView whose input
 * type comes from android:inputType. Values live in fields and are pushed into the views.
 * getContentValue reads the field or the editor depending on the mode. ButterKnife.bind must run
 * right after inflation and before any view field is used.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.mivorio.app.R;

public class SettingItemView extends LinearLayout {

  public TextView mTvTitle;
  public TextView mTvContentHint;
  public TextView mTvContentValue;
  public AutoCompleteTextView mEtContent;
  public TextView mTvHint;
  public ImageView mIvArrow;
  public View mViewLine;

  /**
   * 0 means the read-only text display; any other value means the editor. It is read once from XML
   * and never changed afterwards.
   */
  public int contentMode;
  public String title;
  public String hint;
  public String contentHint;
  public String contentValue;
  public boolean showArrow;
  public boolean showDivider;

  public SettingItemView(Context context) {
    super(context);
    init(context,null);
  }

  public SettingItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context,attrs);
  }

  public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context,attrs);
  }

  public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context,attrs);
  }

  public final void init(Context context,AttributeSet attrs){
    // Inflating with this as root attaches the layout's children directly to the row.
    LayoutInflater.from(context).inflate(R.layout.view_item_setting,this);
    // bind fills the view fields through SettingItemView_ViewBinding; every later line depends on
    // those fields.
    ButterKnife.bind(this);

    TypedArray ta = context.obtainStyledAttributes(attrs, io.mivorio.app.R.styleable.SettingItemView);
    title = ta.getString(R.styleable.SettingItemView_sivTitle);
    contentHint = ta.getString(R.styleable.SettingItemView_sivContentHint);
    contentValue = ta.getString(R.styleable.SettingItemView_sivContentValue);
    hint = ta.getString(R.styleable.SettingItemView_sivHint);
    // The arrow and divider are shown unless the XML turns them off.
    showArrow = ta.getBoolean(R.styleable.SettingItemView_sivShowArrow, true);
    showDivider = ta.getBoolean(R.styleable.SettingItemView_sivShowDivider, true);
    contentMode = ta.getInt(R.styleable.SettingItemView_sivContentMode, 0);
    ta.recycle();

    // The platform inputType attribute is read separately from the custom styleable. It defaults
    // to plain text when absent.
    TypedArray inputTypeAttrs = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType});
    int inputType = inputTypeAttrs.getInt(0, EditorInfo.TYPE_CLASS_TEXT);
    mEtContent.setInputType(inputType);
    inputTypeAttrs.recycle();

    // Missing string attributes become "", so the views never receive null during setup.
    title =  title == null?"":title;
    contentHint = contentHint == null?"":contentHint;
    contentValue = contentValue == null?"":contentValue;
    hint = hint == null?"":hint;
    mTvTitle.setText(title);
    mTvContentHint.setText(contentHint);
    mTvContentValue.setText(contentValue);
    // The editor gets the same hint and value even in mode 0, where it stays hidden.
    mEtContent.setHint(contentHint);
    mEtContent.setText(contentValue);
    mTvHint.setText(hint);
    mIvArrow.setVisibility(showArrow ? VISIBLE : GONE);
    mViewLine.setVisibility(showDivider ? VISIBLE : GONE);
    if (contentMode == 0){
      mEtContent.setVisibility(GONE);
      if (TextUtils.isEmpty(contentValue)) {
        mTvContentHint.setVisibility(VISIBLE);
        mTvContentValue.setVisibility(GONE);
      }else {
        mTvContentHint.setVisibility(GONE);
        mTvContentValue.setVisibility(VISIBLE);
      }
    }else {
      mTvContentValue.setVisibility(GONE);
      mTvContentHint.setVisibility(GONE);
      mEtContent.setVisibility(VISIBLE);
    }
  }

  /**
   * In edit mode the live editor text is returned, because typing does not update the contentValue
   * field.
   */
  public String getContentValue(){
    if (contentMode == 0) {
      return contentValue;
    }else {
      return mEtContent.getText().toString();
    }
  }

    public AutoCompleteTextView getEditText() {
    return mEtContent;
  }

  /**
   * Any object is shown via toString(); null is passed on as null.
   */
  public void setContentObj(Object contentObj){
    if (contentObj == null) {
      setContentValue(null);
    }else {
      setContentValue(contentObj.toString());
    }
  }

  /**
   * Both views are updated whatever the mode. A null value is stored as null, and
   * TextUtils.isEmpty treats it as empty, so the content hint shows in mode 0.
   */
  public void setContentValue(String contentValue) {
    this.contentValue = contentValue;
    mTvContentValue.setText(this.contentValue);
    mEtContent.setText(this.contentValue);
    if (contentMode == 0) {
      mEtContent.setVisibility(GONE);
      if (TextUtils.isEmpty(contentValue)) {
        mTvContentValue.setVisibility(GONE);
        mTvContentHint.setVisibility(VISIBLE);
      }else {
        mTvContentValue.setVisibility(VISIBLE);
        mTvContentHint.setVisibility(GONE);
      }
    }else {
      mEtContent.setVisibility(VISIBLE);
      mTvContentValue.setVisibility(GONE);
      mTvContentHint.setVisibility(GONE);
    }
  }

  public void setHint(String hintValue){
    this.hint = hintValue;
    mTvHint.setText(this.hint);
  }

  public void setTitle(String title) {
    this.title = title;
    mTvTitle.setText(title);
  }
}
