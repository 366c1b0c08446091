/*
 * Collects profile fields, checks them, and sends them to be saved. Birthday, height, weight and
 * chat style come from picker dialogs. School and occupation come back from other screens through
 * onActivityResult. Nickname and WeChat are read straight from their edit texts. Each choice is
 * kept in a field and also shown as the row's text. The title bar's save button calls submit,
 * which checks the fields in a fixed order, stops at the first failure with a toast, and passes a
 * RegSaveUserInfo.Req to the presenter. onSaveSuccess then opens MyQuestionActivity.
 */
package io.mivorio.app.ui.edituserinfo;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AutoCompleteTextView;

import io.mivorio.app.R;

import app.user.KeyboardListener;
import app.user.UserStore;
import app.reg.saveuser.RegSavePresenter;
import app.reg.saveuser.RegSavePresenterImpl;
import app.reg.saveuser.RegSaveView;
import io.mivorio.app.util.RegexUtils;
import io.mivorio.app.picker.OptionPicker;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.entity.RegSaveUserInfo;
import io.mivorio.app.enums.ChatStyle;
import io.mivorio.app.ui.occupation.ChooseOccupationActivity;
import io.mivorio.app.ui.question.MyQuestionActivity;
import io.mivorio.app.ui.searchschool.SearchSchoolActivity;
import io.mivorio.app.weiget.SettingItemView;
import io.mivorio.app.weiget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 编辑用户信息
 */
public class EditUserInfoActivity extends BaseLoadingActivity<RegSaveView> implements RegSavePresenter {


  public SettingItemView mSivWechat;
  public SettingItemView mSivNickName;
  public SettingItemView mSivBirthday;
  public SettingItemView mSivHeight;
  public SettingItemView mSivWieght;
  public SettingItemView mSivSchool;
  public SettingItemView mSivOccupation;
  public SettingItemView mSivChatStyle;
  public OptionPicker picker;
  /**
   * 0x0100 is 256 and 0x0101 is 257; they must differ so onActivityResult can tell the two results
   * apart.
   */
  public int REQUEST_SCHOOL = 0x0100;//选择学校
  public int REQUEST_OCCUPATION = 0x0101;//选择职业

  /**
   * Zero height or weight and null values mean "not chosen yet", which submit rejects.
   */
  public Date birthday;
  public int height, weight;
  public String schoolName;
  public GetAllOccupation.SubItem occupation;
  public ChatStyle chatStyle;


  public static void start(Context context) {
    Intent intent = new Intent(context, EditUserInfoActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initTitleBar(TitleBar titleBar) {
    titleBar.addRightTextButton("保存", 0).setOnClickListener(v -> submit());

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_edit_user_info;
  }

  @Override
  public RegSaveView createPresenter() {
    // Gets this activity as the callback that receives onSaveSuccess.
    return new RegSavePresenterImpl(context, this.lifecycleTransformer, this);
  }

  @Override
  public void onPresenterReady(RegSaveView presenter) {

  }

  @Override
  public void initViews() {
    picker = new OptionPicker(this);
  }

  @Override
  public void bindListeners() {
    //昵称只能输入2-10个
    mSivNickName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    //微信号只能输入英数文_-最多20个，其他过滤
    AutoCompleteTextView wechatEditText = mSivWechat.getEditText();
    wechatEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    // Typing is limited to ASCII letters, digits, "_" and "-". getInputType returns the edit
    // text's own type because DigitsKeyListener would otherwise report a number-only input type
    // and change the keyboard.
    wechatEditText.setKeyListener(new DigitsKeyListener() {
      @Override
      public int getInputType() {
        return wechatEditText.getInputType();
      }

      @Override
      public char[] getAcceptedChars() {
        return "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890_-".toCharArray();
      }
    });


  }

  /**
   * 选择完学校或职业
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results are ignored, so earlier choices stay as they were.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_SCHOOL) {//选择完学校
        // A null name shows as an empty row but leaves schoolName null, so submit rejects it.
        schoolName = data.getStringExtra("data");
        mSivSchool.setContentValue(schoolName == null ? "" : schoolName);
      } else if (requestCode == REQUEST_OCCUPATION) {//选择完了职业
        occupation = (GetAllOccupation.SubItem) data.getSerializableExtra("data");
        mSivOccupation.setContentValue(occupation.getName());
      }
    }
  }

  /**
   * 布局点击事件
   */
  public void onViewClick(View view) {
    int id = view.getId();
    // The keyboard is hidden before any picker or screen opens.
    KeyboardListener.hideKeyboard(view);
    switch (id) {
      //生日
      case R.id.siv_birthday:
        picker.showDatePicker("选择生日", birthday, new OptionPicker.OptionPickerCallback<java.util.Date>() {
          @Override
          public void onSelected(java.util.Date item) {
            birthday = item;
            // Example: a picked date shows as "1995-03-08".
            mSivBirthday.setContentValue(new SimpleDateFormat("yyyy-MM-dd").format(item));
          }
        });
        break;
      //身高
      case R.id.siv_height:
        // The current height is passed as the initial selection, and the user's sex goes to the
        // picker; a choice of 170 shows "170 cm".
        picker.showHeightPicker(UserStore.getUser().getSex(), "选择身高", height, new OptionPicker.OptionPickerCallback<Integer>() {
          @Override
          public void onSelected(Integer item) {
            height = item;
            mSivHeight.setContentValue(item + " cm");
          }
        });
        break;
      //体重
      case R.id.siv_weight:
        picker.showWeightPicker(UserStore.getUser().getSex(), "选择体重", weight, new OptionPicker.OptionPickerCallback<Integer>() {
          @Override
          public void onSelected(Integer item) {
            weight = item;
            mSivWieght.setContentValue(item + " kg");
          }
        });
        break;
      //学校
      case R.id.siv_school:
        // The current school name is passed so the search screen can start from it.
        SearchSchoolActivity.startForResult(this, REQUEST_SCHOOL, schoolName);
        break;
      //职业
      case R.id.siv_occupation:
        ChooseOccupationActivity.start(this, REQUEST_OCCUPATION, occupation);
        break;
      //聊天风格
      case R.id.siv_chat_style:
        // Every ChatStyle value is offered; the row shows the chosen value's toString().
        picker.showOptionPicker(Arrays.asList(ChatStyle.values()), chatStyle, "选择聊天风格", new OptionPicker.OptionPickerCallback<ChatStyle>() {
          @Override
          public void onSelected(ChatStyle item) {
            chatStyle = item;
            mSivChatStyle.setContentValue(item.toString());
          }
        });
        break;

    }
  }


  /**
   * 提交
   */
  public final void submit() {
    // Example: "A" (length 1) fails with the 2～10 message; an empty nickname gets the "enter
    // nickname" toast first.
    if (TextUtils.isEmpty(mSivNickName.getContentValue())) {
      showToast("请输入昵称！");
      return;
    } else {
      int length = mSivNickName.getContentValue().length();
      if (length > 10 || length < 2) {
        showToast("昵称只能为2～10位");
        return;
      }
    }
    if (birthday == null) {
      showToast("请选择生日！");
      return;
    }
    if (height <= 0) {
      showToast("请选择身高！");
      return;
    }
    if (weight <= 0) {
      showToast("请选择体重！");
      return;
    }
    if (TextUtils.isEmpty(schoolName)) {
      showToast("请输入学校！");
      return;
    }
    if (occupation == null) {
      showToast("请选择职业！");
      return;
    }
    if (chatStyle == null) {
      showToast("请选择聊天风格！");
      return;
    }
    // WeChat is optional: an empty value passes, and a non-empty one must pass
    // RegexUtils.isWeChat.
    if (!TextUtils.isEmpty(mSivWechat.getContentValue()) && !RegexUtils.isWeChat(mSivWechat.getContentValue())) {
      showToast("请输入正确的微信号！");
      return;
    }

    // The WeChat value is passed as entered, which may be empty.
    RegSaveUserInfo.Req req =
        new RegSaveUserInfo.Req(mSivNickName.getContentValue(), birthday, height, weight, schoolName, occupation, mSivWechat.getContentValue(), chatStyle);
    presenter.saveUserInfo(req);
  }

  @Override
  public void onSaveSuccess() {
    // Opens the next screen without finishing this one.
    MyQuestionActivity.start(context);
  }
}
