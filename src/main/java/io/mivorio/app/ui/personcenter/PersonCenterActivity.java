/*
 * Shows and edits the signed-in user's profile: photos, basic details, lifestyle choices and
 * answered questions. The presenter loads the profile and hands it to showUserInfo, which fills
 * the views through bindUserInfo. Later edits go through pickers, other screens and inline text,
 * and each one changes the shared userInfo object and sets the modified flag. Photo picks are
 * uploaded through the presenter, and the results come back to showPhotos. Saving validates the
 * input, then passes photos and userInfo to the presenter, which reports success through
 * onPhotosSaved. Closing the screen with unsaved edits asks whether to discard or save them.
 */
package io.mivorio.app.ui.personcenter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import io.mivorio.app.R;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.ui.adapter.PersonalPhotoAdapter;
import app.ui.adapter.QaAdapter;
import io.mivorio.app.base.BaseLoadingActivity;
import app.userinfo.UserInfoPresenter;
import app.userinfo.UserInfoPresenterImpl;
import app.userinfo.UserInfoView;
import io.mivorio.app.data.entity.BaseImageRet;
import io.mivorio.app.data.entity.GetAllOccupation;
import io.mivorio.app.data.entity.GetUserInfo;
import io.mivorio.app.enums.ChatStyle;
import io.mivorio.app.enums.DrinkType;
import io.mivorio.app.enums.FitnessType;
import io.mivorio.app.enums.PetType;
import io.mivorio.app.enums.SmokeType;
import io.mivorio.app.picker.OptionPicker;
import io.mivorio.app.ui.occupation.ChooseOccupationActivity;
import io.mivorio.app.ui.searchschool.SearchSchoolActivity;
import app.user.PictureHelper;
import app.user.UserStore;
import io.mivorio.app.util.RegexUtils;
import io.mivorio.app.weiget.PhotoLayoutManager;
import io.mivorio.app.weiget.SettingItemView;
import io.mivorio.app.weiget.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PersonCenterActivity extends BaseLoadingActivity<UserInfoPresenter> implements UserInfoView {

    /**
     * Index order matters: 0 nickname, 1 birthday, 2 height, 3 weight, 4 school, 5 occupation, 6
     * chat style, 7 WeChat; all code below addresses these views by position, so reordering the
     * ids breaks binding and validation.
     */
    @BindViews({
            R.id.siv_nick_name,
            R.id.siv_birthday,
            R.id.siv_height,
            R.id.siv_weight,
            R.id.siv_school,
            R.id.siv_occupation,
            R.id.siv_chat_style,
            R.id.siv_wechat})
    public List<SettingItemView> mInfoViews;
    /**
     * Positions 0 fitness, 1 smoke, 2 drink, 3 pet are relied on by bindUserInfo.
     */
    @BindViews({R.id.siv_fitness, R.id.siv_smoke, R.id.siv_drink, R.id.siv_pet})
    public List<SettingItemView> mHobbyViews;
    @BindView(R.id.pb_complete)
    public ProgressBar mPbComplete;
    @BindView(R.id.rv_photo)
    public RecyclerView mRvPhoto;
    @BindView(R.id.rv_qa)
    public RecyclerView mRvQa;
    @BindView(R.id.tv_title)
    public TextView mTvQaTitle;

    public PersonalPhotoAdapter photoAdapter;
    /**
     * One list object for the life of the screen, handed to the adapter and mutated in place by
     * drag, bind and save, so it must be cleared and refilled rather than replaced.
     */
    public List<BaseImageRet> photos;
    public QaAdapter qaAdapter;
    public GetUserInfo.Ret userInfo;

    /**
     * Dirty flag: set by every edit path, cleared only by onPhotosSaved, read by finish to decide
     * whether to prompt.
     */
    public boolean modified;
    public OptionPicker pickerDialog;

    /**
     * Distinct request codes let onActivityResult tell the question, school and occupation screens
     * apart.
     */
    public int qaRequestCode = 0x100;
    public int schoolRequestCode = 0x101;
    public int occupationRequestCode = 0x102;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        // The right-hand title button saves without closing; the screen stays open after a
        // successful save.
        titleBar.addRightTextButton("保存", 0)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveProfile();
                    }
                });
    }

    @Override
    public UserInfoPresenterImpl createPresenter() {
        return new UserInfoPresenterImpl(context, lifecycleTransformer, this);
    }

    /**
     * Loading starts as soon as the presenter is attached, since onRetry triggers loadUserInfo.
     */
    @Override
    public void setPresenter(UserInfoPresenter present) {
        super.setPresenter(present);
        onRetry();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_center;
    }

    @Override
    public void initViews() {
        pickerDialog = new OptionPicker(context);
    }

    @Override
    public void bindListeners() {
        // The loading view is added before the lists are wired, so it is in place when
        // setPresenter starts the first load.
        addLoadingView();
        mRvPhoto.setLayoutManager(new PhotoLayoutManager()); //设置布局管理器

        photos = new ArrayList<>();
        photoAdapter = new PersonalPhotoAdapter(photos);

        // Index 7 is the WeChat field; it is limited to 20 characters and to the characters below.
        AutoCompleteTextView editText = mInfoViews.get(7).getEditText();
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        editText.setKeyListener(new DigitsKeyListener() {
            @Override
            public int getInputType() {
                // Returning the field's own input type keeps the original keyboard type instead of
                // the numeric one a plain DigitsKeyListener would request.
                return editText.getInputType();
            }

            @Override
            public char[] getAcceptedChars() {
                // Only ASCII letters, digits, underscore and hyphen can be typed; validateInput
                // still applies RegexUtils.isWechatId on save.
                String accepted="ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "1234567890_-";
                return accepted.toCharArray();
            }
        });
        //照片拖动排序
        ItemTouchHelper.Callback mItemDragAndSwipeCallback = new ItemTouchHelper.Callback() {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Only view type 0 can be a drop target; any other type refuses the move, so no
                // photo can be dropped onto it.
                if (target.getItemViewType() == 0) {
                    //同一布局内移动赋值集合移动元素位置
                    modified = true;
                    int from = viewHolder.getAdapterPosition();
                    int to = target.getAdapterPosition();
                    // Remove-then-insert shifts the items between the two positions, e.g. moving
                    // from 0 to 2 in [a,b,c] gives [b,c,a]; the adapter is told with
                    // notifyItemMoved so no rebind is needed.
                    BaseImageRet item = photos.remove(from);
                    photos.add(to, item);
                    photoAdapter.notifyItemMoved(from, to);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() == 0) {
                    // 拖曳标志位
                    int dragFlags = ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 15);
                    return dragFlags;
                }
                // Zero flags make any view type other than 0 impossible to drag.
                return 0;
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        // The helper is attached through the adapter's draggable module rather than directly to
        // the RecyclerView.
        photoAdapter.getDraggableModule().setItemTouchHelper(helper);

        mRvPhoto.setAdapter(photoAdapter);

        mRvQa.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; updateQaList fills it with answered questions once the profile is bound.
        qaAdapter = new QaAdapter(null);
        mRvQa.setAdapter(qaAdapter);

        photoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                BaseImageRet item = photoAdapter.getItem(position);
                // A null item is treated as the add slot: it opens the picker instead of the
                // delete dialog.
                if (item == null) {
                    // The picker is capped at the slots left under six, e.g. 4 existing photos
                    // allow picking 2 more.
                    PictureHelper.pickImagesWithOptions(PersonCenterActivity.this, false, true, 6 - photos.size(), null, new PictureHelper.PickResultCallback() {
                        @Override
                        public void onPicked(final List<PictureHelper.PickedFile> files) {
                            if (files != null) {
                                // The upload is posted to run on the main thread 100 ms after the
                                // picker callback, rather than inside it.
                                mRvPhoto.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.uploadPhotos(files);
                                    }
                                }, 100);

                            }
                        }
                    });
                } else {
                    showDeletePhotoDialog(position); //删除照片弹框
                }
            }
        });
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadUserInfo();
    }

    //校验资料完整性
    public final boolean validateInput() {
        if (photos.size() < 1) {
            showToast("请至少上传一张照片！");
            return false;
        }
        String nickName = mInfoViews.get(0).getContentValue();
        if (TextUtils.isEmpty(nickName)) {
            showToast("请输入昵称！");
            return false;
        }

        // A nickname is allowed from 2 to 10 characters inclusive, e.g. "ab" passes and "a" fails.
        if (nickName.length() < 2 || nickName.length() > 10) {
            showToast("昵称长度为2～10");
            return false;
        }
        // WeChat is optional: an empty value skips the format check.
        if (!TextUtils.isEmpty(mInfoViews.get(7).getContentValue()) && !RegexUtils.isWechatId(mInfoViews.get(7).getContentValue())) {
            showToast("请输入正确的微信号！");
            return false;
        }
        userInfo.getBaseInfo().setNickName(mInfoViews.get(0).getContentValue());
        userInfo.getBaseInfo().setWechat(mInfoViews.get(7).getContentValue());
        return true;
    }

    //显示用户信息
    @Override
    public void showUserInfo(GetUserInfo.Ret data) {
        this.userInfo = data;
        // The profile is bound before the watcher is attached, so text written while binding
        // happens while no watcher is registered.
        bindUserInfo(); //绑定用户信息

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the nickname or WeChat text marks the profile unsaved.
                modified = true;
            }
        };
        mInfoViews.get(0).getEditText().addTextChangedListener(textWatcher);
        mInfoViews.get(7).getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    public void showPhotos(List<BaseImageRet> files) {
        // Uploaded photos are appended to the adapter's data; the new photos count toward the
        // progress bar right away.
        photoAdapter.addData(files);
        modified = true;
        updateProgress();
    }

    @Override
    public void onPhotosSaved() {

        // Clearing the flag lets the next finish close without prompting.
        modified = false;
        showToast("保存成功！");
    }

    @Override
    public void finish() {
        if (modified) {
            QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
            builder.setTitle(R.string.hint);
            builder.setMessage(R.string.not_submit_hint);
            // Inside the lambda, super.finish refers to the activity's superclass, so it closes
            // directly instead of re-entering this override and showing the dialog again.
            builder.addAction(0, "关闭", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                dialog.dismiss();
                super.finish();
            });
            builder.addAction(0, "保存", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, index) -> {
                dialog.dismiss();
                // Save runs validation and the save request; it does not close the screen.
                saveProfile();
            });
            builder.show();
        } else {
            super.finish();
        }
    }
    /*
     * 跳转提问页
     * */

    public void goQaAdd() {
        // Does nothing until the profile has loaded, since the question list comes from userInfo.
        if (userInfo != null) {
            AddQuestionActivity.startForResult(this, userInfo.getQas(), qaRequestCode);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; each handled screen returns its value under the
        // "data" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == qaRequestCode) {
                List<GetUserInfo.Qa> qas = (List<GetUserInfo.Qa>) data.getSerializableExtra("data");
                userInfo.setQas(qas);
                // updateQaList must run before updateProgress, because progress counts the
                // adapter's answered questions.
                updateQaList(); //添加问题回调处理
                modified = true;
                updateProgress();
            } else if (requestCode == schoolRequestCode) {
                // School and occupation results do not refresh the progress bar; updateProgress
                // counts only photos, hobbies and answers.
                userInfo.getBaseInfo().setSchool(data.getStringExtra("data"));
                mInfoViews.get(4).setContentValue(userInfo.getBaseInfo().getSchool());
                modified = true;
            } else if (requestCode == occupationRequestCode) {
                userInfo.getBaseInfo().setOccupation((GetAllOccupation.SubItem) data.getSerializableExtra("data"));
                mInfoViews.get(5).setContentObj(userInfo.getBaseInfo().getOccupation());
                modified = true;
            }
        }
    }

    @OnClick({R.id.siv_nick_name, R.id.siv_birthday, R.id.siv_height, R.id.siv_weight, R.id.siv_school, R.id.siv_occupation,
            R.id.siv_chat_style, R.id.siv_wechat, R.id.siv_fitness, R.id.siv_smoke, R.id.siv_drink, R.id.siv_pet})
    public void onViewClick(final SettingItemView item) {
        // Nickname and WeChat clicks match no case here; those values are typed directly into the
        // field.
        switch (item.getId()) {
            case R.id.siv_birthday: //生日选择
                pickerDialog.showDatePicker("请选择生日", userInfo.getBaseInfo().getBirthday(), new OptionPicker.OptionPickerCallback<Date>() {
                    @Override
                    public void onSelected(Date date) {
                        modified = true;
                        userInfo.getBaseInfo().setBirthday(date);
                        // Displayed as yyyy-MM-dd, the same format bindUserInfo uses.
                        item.setContentValue(new SimpleDateFormat("yyyy-MM-dd").format(date));
                    }
                });
                break;
            case R.id.siv_school: //学校
                // The current school is passed in so the search screen can start from it; the
                // choice comes back in onActivityResult.
                SearchSchoolActivity.startForResult(this, schoolRequestCode, userInfo.getBaseInfo().getSchool());
                break;
            case R.id.siv_chat_style: //聊天风格
                pickerDialog.showOptionPicker(Arrays.asList(ChatStyle.values()), userInfo.getBaseInfo().getChatStyle(),
                        "选择聊天风格", new OptionPicker.OptionPickerCallback<ChatStyle>() {
                            @Override
                            public void onSelected(ChatStyle chatStyle) {
                                modified = true;
                                userInfo.getBaseInfo().setChatStyle(chatStyle);
                                item.setContentValue(chatStyle.getName());
                            }
                        });
                break;
            case R.id.siv_occupation: //职业
                ChooseOccupationActivity.start(this, occupationRequestCode, userInfo.getBaseInfo().getOccupation());
                break;
            case R.id.siv_fitness://是否健身
                // Each hobby picker also refreshes progress, since a hobby that is set adds 2.5
                // points.
                pickerDialog.showOptionPicker(Arrays.asList(FitnessType.values()), userInfo.getHobby().getFitnessType(),
                        "是否健身", new OptionPicker.OptionPickerCallback<FitnessType>() {
                            @Override
                            public void onSelected(FitnessType fitnessType) {
                                modified = true;
                                userInfo.getHobby().setFitnessType(fitnessType);
                                item.setContentValue(fitnessType.getName());
                                updateProgress();
                            }
                        });
                break;
            case R.id.siv_smoke: //是否抽烟
                pickerDialog.showOptionPicker(Arrays.asList(SmokeType.values()), userInfo.getHobby().getSmokeType(),
                        "是否吸烟", new OptionPicker.OptionPickerCallback<SmokeType>() {
                            @Override
                            public void onSelected(SmokeType smokeType) {
                                modified = true;
                                userInfo.getHobby().setSmokeType(smokeType);
                                item.setContentValue(smokeType.getName());
                                updateProgress();
                            }
                        });
                break;
            case R.id.siv_drink://是否喝酒
                pickerDialog.showOptionPicker(Arrays.asList(DrinkType.values()), userInfo.getHobby().getDrinkType(),
                        "是否喝酒", new OptionPicker.OptionPickerCallback<DrinkType>() {
                            @Override
                            public void onSelected(DrinkType drinkType) {
                                modified = true;
                                userInfo.getHobby().setDrinkType(drinkType);
                                item.setContentValue(drinkType.getName());
                                updateProgress();
                            }
                        });
                break;
            case R.id.siv_pet://是否养宠物
                pickerDialog.showOptionPicker(Arrays.asList(PetType.values()), userInfo.getHobby().getPetType(),
                        "是否养宠物", new OptionPicker.OptionPickerCallback<PetType>() {
                            @Override
                            public void onSelected(PetType petType) {
                                modified = true;
                                userInfo.getHobby().setPetType(petType);
                                item.setContentValue(petType.getName());
                                updateProgress();
                            }
                        });
                break;
            case R.id.siv_height: //选择身高
                // Height and weight pickers take the user's sex from UserStore, and the chosen
                // value is shown with its unit.
                pickerDialog.showHeightPicker(UserStore.getUser().getSex(), "选择身高", userInfo.getBaseInfo().getHeight(),
                        new OptionPicker.OptionPickerCallback<Integer>() {
                            @Override
                            public void onSelected(Integer height) {
                                modified = true;
                                userInfo.getBaseInfo().setHeight(height);
                                item.setContentValue(height + " cm");
                            }
                        });
                break;
            case R.id.siv_weight: //选择体重
                pickerDialog.showWeightPicker(UserStore.getUser().getSex(), "选择体重", userInfo.getBaseInfo().getWeight(),
                        new OptionPicker.OptionPickerCallback<Integer>() {
                            @Override
                            public void onSelected(Integer weight) {
                                modified = true;
                                userInfo.getBaseInfo().setWeight(weight);
                                item.setContentValue(weight + " kg");
                            }
                        });
                break;
        }
    }
    //绑定用户信息

    public final void bindUserInfo() {
        // The first bar value comes from the profile's completion fraction, e.g. 0.85 becomes 85;
        // later edits replace it with updateProgress's own tally.
        mPbComplete.setProgress((int) (userInfo.getComplete() * 100)); //进度条显示更新
        List<BaseImageRet> photos = userInfo.getPhotos();
        // Refills the shared list in place, so the drag handler and the adapter keep working on
        // the same object.
        this.photos.clear();

        if (photos != null) {
            for (BaseImageRet file : photos) {
                this.photos.add(file);
            }
        }


        // Shows the refilled list in the photo grid.
        photoAdapter.setNewInstance(this.photos);

        //界面信息资料填写更新
        GetUserInfo.BaseInfo baseInfo = userInfo.getBaseInfo();
        mInfoViews.get(0).setContentValue(baseInfo.getNickName());
        mInfoViews.get(1).setContentValue(new SimpleDateFormat("yyyy-MM-dd").format(baseInfo.getBirthday()));
        mInfoViews.get(2).setContentValue(baseInfo.getHeight() + " cm");
        mInfoViews.get(3).setContentValue(baseInfo.getWeight() + " kg");
        mInfoViews.get(4).setContentValue(baseInfo.getSchool());
        mInfoViews.get(5).setContentObj(baseInfo.getOccupation());
        mInfoViews.get(6).setContentObj(baseInfo.getChatStyle());
        mInfoViews.get(7).setContentValue(baseInfo.getWechat());
        //更新生活习惯
        GetUserInfo.Hobby hobby = userInfo.getHobby();
        // Hobby values are passed as objects, so the item view decides how each choice is shown.
        mHobbyViews.get(0).setContentObj(hobby.getFitnessType());
        mHobbyViews.get(1).setContentObj(hobby.getSmokeType());
        mHobbyViews.get(2).setContentObj(hobby.getDrinkType());
        mHobbyViews.get(3).setContentObj(hobby.getPetType());

        // Questions are rebuilt last, after photos and details, from the same userInfo.
        updateQaList();
    }

    public final void updateQaList() {
        // Only questions with a non-empty answer are shown, and the title shows answered over
        // total, e.g. 3 of 5 answered gives (3/5).
        List<GetUserInfo.Qa> list = userInfo.getQas();
        List<GetUserInfo.Qa> answered = new ArrayList<>();
        for (GetUserInfo.Qa item : list) {
            if (!TextUtils.isEmpty(item.getAnswer())) {
                answered.add(item);
            }
        }

        mTvQaTitle.setText("我的问答（" + answered.size() + "/" + list.size() + "）");
        qaAdapter.setNewData(answered);
    }

    public final void saveProfile() {
        // validateInput also writes the nickname and WeChat into userInfo, so it must run before
        // userInfo is passed to the presenter.
        if (validateInput()) {
            //调用保存函数
            presenter.savePhotos(photos, userInfo);
        }
    }

    public final void showDeletePhotoDialog(final int position) {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.setGravityCenter(true);
        builder.setTitle("确认删除？");
        builder.addItem("确认");
        builder.addItem("取消");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View view, int position, String tag) {
                // Item 0 is the confirm entry; tapping cancel only dismisses the sheet.
                if (position == 0) {
                    //删除照片
                    if (photos.size() <= 1) {
                        showToast("至少保留一张照片！");
                    } else {
                        modified = true;
                        photoAdapter.removeAt(position);
                        updateProgress();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    /**
     * Computes completion locally: the first three photos add 20 each, each further photo adds 5,
     * each hobby that is set adds 2.5, and each answered question adds 5.
     */
    public final void updateProgress() {
        if (userInfo != null) {
            float progress = 0f;
            if (photos != null) {
                // e.g. 5 photos give 60 + 2*5 = 70, while 2 photos give 40.
                if (photos.size() > 3) {
                    progress = 60 + (photos.size() - 3) * 5;
                } else {
                    progress = photos.size() * 20;
                }
            }

            if (userInfo.getHobby() != null) {
                if (userInfo.getHobby().getDrinkType() != null) {
                    progress += 2.5f;
                }
                if (userInfo.getHobby().getFitnessType() != null) {
                    progress += 2.5f;
                }
                if (userInfo.getHobby().getPetType() != null) {
                    progress += 2.5f;
                }
                if (userInfo.getHobby().getSmokeType() != null) {
                    progress += 2.5f;
                }
            }

            // Reads the adapter's data, which holds only answered questions, so unanswered ones
            // add nothing.
            List<GetUserInfo.Qa> qas = qaAdapter.getData();
            if (qas != null) {
                progress += qas.size() * 5;
            }
            // Capped at 100, e.g. 5 photos, 2 hobbies and 6 answers give 70 + 5 + 30 = 105, shown
            // as 100.
            progress = Math.min(100, progress);
            mPbComplete.setProgress((int) progress);

        }

    }
}
