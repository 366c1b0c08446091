/*
 * Shows a one-to-one chat screen: it loads message history page by page through the presenter,
 * shows new and resent messages, and sends text, location and image messages. The ChatModel
 * arrives as the "data" extra or from saved state, and initViews, onPresenterReady and
 * initTitleBar all read it, so it must be set in initData first. The adapter is built over the
 * same `messages` list that the paging and resend code index directly. Blacklist state lives in
 * `isBlack` and is cached through UserStore, so a reopened chat shows the last known state before
 * the network reply arrives.
 */
package io.mivorio.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ChatContext;
import app.event.ChapterBean;
import app.event.CommentBean;
import app.event.HistoryBean;
import app.im.ImChatState;
import app.im.ImMessageFactory;
import app.chat.audio.ChatAudioPlayer;
import app.presenter.im.chat.ChatPresenter;
import app.presenter.im.chat.ChatPresenterImpl;
import app.presenter.im.chat.ChatView;
import io.mivorio.app.util.ResUtils;
import app.user.KeyboardListener;
import app.user.PictureHelper;
import app.user.UserStore;
import app.ui.dialog.BlackListTipAdapter;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.tencent.imsdk.v2.V2TIMMessage;
import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.RecentContactDetail;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.data.model.IMMessage;
import io.mivorio.app.ui.complaint.ComplaintActivity;
import io.mivorio.app.ui.map.LocationChooserActivity;
import io.mivorio.app.ui.userindex.UserIndexActivity;
import io.mivorio.app.weiget.ChatTopView;
import io.mivorio.app.weiget.KeyboardLayoutView;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseLoadingActivity<ChatPresenter> implements ChatView, OnRefreshListener {

    public LinearLayout mLlContent;
    public SmartRefreshLayout mRefreshView;
    public RecyclerView mRvContent;
    public EditText mEtMessage;
    public QMUIRoundButton mBtnSend;
    public KeyboardLayoutView mKlvLayout;


    /**
     * Conversation partner and display data; the avatar and nickname set here in showContactDetail
     * are what the adapter rows redraw with.
     */
    public ChatModel chatModel;
    /**
     * Backing list shared with the adapter, so data index i here is adapter position i plus the
     * header count.
     */
    public List<IMMessage> messages;
    public ChatContext adapter;
    /**
     * Header shown above the oldest message; it is added only once the whole history has been
     * paged in.
     */
    public ChatTopView topView;

    public KeyboardListener inputHelper;

    //位置选择Code
    public int requestCodeLocation = 0x0101;

    /**
     * 会话消息的查询条数
     */
    public int pageSize = 50;

    //是否是黑名单
    public boolean isBlack = false;

    //是否已发送过首条消息
    public boolean hasSentFirstMessage = false;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity Context. The model
     * travels under "data", the same key initData and onSaveInstanceState use.
     */
    public static void start(Context context, ChatModel chatModel) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("data", chatModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public ChatPresenterImpl createPresenter() {
        return new ChatPresenterImpl(context, lifecycleTransformer, this);
    }

    @Override
    public void bindListeners() {
        mRvContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mEtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is shown only while there is text, so sendMsg is normally
                // reached with a non-empty message.
                if (TextUtils.isEmpty(s)) {
                    updateSendButton(true);
                } else {
                    updateSendButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the list closes the keyboard and the custom panel; returning false lets the
        // RecyclerView still scroll on the same touch.
        mRvContent.setOnTouchListener((v, event) -> {
            // 处理触摸事件
            if (inputHelper.isKeyboardShown()) {
                KeyboardListener.hideKeyboard(mEtMessage); // 隐藏键盘
            }
            mKlvLayout.hide(true); // 隐藏自定义键盘布局
            return false; // 返回 false，表示事件没有被消费
        });

        // 初始化软键盘管理工具类
         inputHelper = new KeyboardListener(this, new KeyboardListener.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean isShow, int keyboardHeight) {
            }
        });
        // 监听聊天列表的布局变化，当键盘弹出时，自动滚动到底部
        mRvContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The list's bottom moving up means it shrank, for example because the keyboard
                // opened. The scroll is posted so it runs after that layout; with 10 messages and
                // one header it targets position 10.
                if (bottom < oldBottom) {
                    mRvContent.post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter.getItemCount() > 0) {
                                mRvContent.scrollToPosition(messages.size() - 1 + adapter.getHeaderLayoutCount());
                            }
                        }
                    });
                }
            }
        });

        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the location chooser started in onPlusClick are handled here.
        if (requestCode == requestCodeLocation && resultCode == RESULT_OK) {
            PoiItem poiItem = data.getParcelableExtra("data");
            if (poiItem != null) {
                LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                IMMessage imMessage = ImMessageFactory.createLocationMessage(chatModel.getUid(),
                        latLonPoint.getLatitude(), latLonPoint.getLongitude(), poiItem.getTitle());
                // The row is added to the list before the send, so it is already visible while the
                // presenter delivers it; the same order is used for text and images.
                mRvContent.scrollToPosition(adapter.getLastPosition());
                adapter.addData(imMessage);
                presenter.sendMessage(imMessage);
            }
        }
    }

    @Override
    public void initViews() {
        messages = new ArrayList<>();
        adapter = new ChatContext(messages, chatModel);

        topView = new ChatTopView(context);
        // The cached contact detail sets the blacklist flag and fills the header at once, before
        // loadRecentContactDetail returns fresher data.
        RecentContactDetail.Ret ret = UserStore.getChatTop(chatModel.getUid());
        if (ret != null) {
            isBlack = ret.isBlack();
        }
        topView.bindData(ret,chatModel.isPaired());
        mRvContent.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.iv_err, R.id.civ_photo);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.civ_photo:
                        //头像
                        UserIndexActivity.start(context, chatModel.getUid());
                        break;
                    // The error icon resends a failed message: it is marked as sending, moved to
                    // the end of the list, and passed to the presenter with the extra flag set to
                    // true.
                    case R.id.iv_err:
                        //错误
                        IMMessage imMessage = messages.get(position);
                        imMessage.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
                        adapter.removeItem(imMessage);
                        adapter.addData(imMessage);
                        presenter.sendMessage(imMessage, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstance) {
        super.initData(savedInstance);
        // Restored state takes priority over the launch intent; with neither present the screen
        // closes.
        if (savedInstance != null) {
            chatModel = (ChatModel) savedInstance.getSerializable("data");
        } else {
            chatModel = (ChatModel) getIntent().getSerializableExtra("data");
        }
        if (chatModel == null) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", chatModel);
    }

    @Override
    public void onPresenterReady(ChatPresenter presenter) {
        // A null start message asks for the newest page; onRefresh later passes the oldest loaded
        // message to get earlier pages.
        presenter.loadMessages(chatModel.getUid(), null, pageSize);
        presenter.loadRecentContactDetail(chatModel.getUid());
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        // The title falls back to the uid when there is no nickname yet; showContactDetail
        // replaces it once the detail arrives.
        if (TextUtils.isEmpty(chatModel.getNickName())) {
            titleBar.setTitle(chatModel.getUid());
        } else {
            titleBar.setTitle(chatModel.getNickName());
        }
        titleBar.addRightImageButton(R.mipmap.icon_menu_more, 0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied when the menu opens, so the label and the action both follow the state at
                // that moment even if isBlack changes meanwhile.
                final boolean blacklisted = isBlack;
                QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(context);
                builder.addItem(R.mipmap.icon_add_black, ResUtils.getString(blacklisted ? R.string.del_black_list : R.string.add_black_list), 1, 0);
                builder.addItem(R.mipmap.icon_complaint, ResUtils.getString(R.string.complaint), 2, 0);
                builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
                        dialog.dismiss();
                        Integer tag = (Integer) itemView.getTag();
                        // The tags are the third argument of addItem: 1 toggles the blacklist, 2
                        // opens the complaint screen.
                        switch (tag) {
                            case 1:
                                // Removing from the blacklist happens at once; adding goes through
                                // a confirmation dialog first.
                                if (blacklisted) {
                                    presenter.updateBlackList(chatModel.getUid(), false);
                                } else {
                                    showAddBlackListDialog();
                                }
                                break;
                            case 2:
                                ComplaintActivity.start(context, chatModel.getUid());
                                break;
                            default:
                                break;
                        }
                    }
                });
                builder.build().show();
            }
        });
    }

    public final void showAddBlackListDialog() {
        QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.add_black_list_title)
                .setMessage(R.string.add_black_list_des).addAction(new BlackListTipAdapter(context));
        // Only the confirm action calls the presenter; the dialog can be closed without a request.
        builder.addAction(0, R.string.query, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                presenter.updateBlackList(chatModel.getUid(), true);
            }
        });
        builder.show();
    }

    @Override
    public void showContactDetail(RecentContactDetail.Ret ret) {
        if (ret != null) {
            topView.bindData(ret,chatModel.isPaired());
            // The nickname and avatar are copied into chatModel so that notifyDataSetChanged
            // redraws the rows with them; saving to UserStore is what initViews reads on the next
            // open.
            chatModel.setNickName(ret.getFriendName());
            chatModel.setAvatar(ret.getFriendPicURL());
            adapter.notifyDataSetChanged();
            titleBar.setTitle(ret.getFriendName());
            isBlack = ret.isBlack();
            UserStore.saveChatTop(chatModel.getUid(), ret);
        }
    }

    @Override
    public void showMessages(List<IMMessage> imMessages) {

        if (imMessages != null) {
            // The first page goes straight into the shared list and the scroll to the bottom is
            // posted. Later pages are older messages, so they are inserted at index 0.
            if (messages.size() == 0) {
                messages.addAll(imMessages);
                mRvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mRvContent.scrollToPosition(messages.size() - 1 + adapter.getHeaderLayoutCount());
                    }
                });
            } else {
                adapter.addData(0, imMessages);
            }

            // A page shorter than pageSize means the start of history was reached; with pageSize
            // 50, a page of 30 adds the header, and hasHeaderLayout keeps it from being added
            // twice.
            if (imMessages.size() < pageSize && !adapter.hasHeaderLayout()) {
                adapter.addHeaderView(topView);
            }
            adapter.updateTimeTips(imMessages, true, false);
        }
        // The third argument reports no more data when the page is null or empty, which ends
        // further pull-to-refresh loading.
        mRefreshView.finishRefresh(0, true, imMessages == null || imMessages.size() == 0);
    }

    @Override
    public void appendMessage(IMMessage imMessage) {
        // Only messages whose user ID is this chat's partner are shown; others are ignored here.
        if (imMessage.getUserID().equals(chatModel.getUid())) {

            LinearLayoutManager layout = (LinearLayoutManager) mRvContent.getLayoutManager();
            if (layout.findLastVisibleItemPosition() == messages.size()) {
                mRvContent.scrollToPosition(adapter.getLastPosition());
            }
            mRvContent.scrollToPosition(adapter.getLastPosition());
            adapter.addData(imMessage);
        }
    }

    @Override
    public void updateMessage(IMMessage message, boolean kicked) {
        // The header count is added to turn a data index into an adapter position, as in the
        // scroll code above.
        adapter.notifyItemChanged(adapter.getItemPosition(message) + adapter.getHeaderLayoutCount());
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The oldest loaded message anchors the next, earlier page; with an empty list this falls
        // back to the newest page.
        IMMessage startIMMessage = null;
        if (messages.size() > 0)
            startIMMessage = messages.get(0);
        presenter.loadMessages(chatModel.getUid(), startIMMessage, pageSize);
    }

    /**
     * true hides the button with GONE and false shows it; visibility is changed only when it
     * differs, so calls on each keystroke cost nothing.
     */
    public final void updateSendButton(boolean hide) {
        if (hide) {
            if (mBtnSend.getVisibility() != View.GONE) {
                mBtnSend.setVisibility(View.GONE);
            }
        } else {
            if (mBtnSend.getVisibility() != View.VISIBLE) {
                mBtnSend.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setBlacklisted(boolean result) {
        // Keeps the in-memory flag and the cached header data in step, so the menu label and the
        // next open agree with the result.
        isBlack = result;
        RecentContactDetail.Ret ret = topView.getData();
        if (ret != null) {
            ret.setBlack(result);
            UserStore.saveChatTop(chatModel.getUid(), ret);
        }
    }

    public void onPlusClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plus_location:
                // The request code passed here is what onActivityResult matches to build the
                // location message.
                LocationChooserActivity.start(this, requestCodeLocation);
                break;
            case R.id.iv_plus_audio: {
                inputHelper.switchKeyboardPanel(mEtMessage, mLlContent, mKlvLayout);
                break;
            }
            case R.id.iv_plus_photo: {
                // Up to 9 images can be picked; each becomes its own image message, added to the
                // list and sent one at a time in pick order.
                PictureHelper.pickImages(this, true, 9, null, new PictureHelper.PickResultCallback() {
                    @Override
                    public void onPicked(List<PictureHelper.PickedFile> files) {
                        for (PictureHelper.PickedFile file : files) {
                            IMMessage chatMsg = ImMessageFactory.createImageMessage(chatModel.getUid(), file.getFile());
                            mRvContent.scrollToPosition(adapter.getLastPosition());
                            adapter.addData(chatMsg);
                            presenter.sendMessage(chatMsg);
                        }
                    }
                });
                break;
            }
            case R.id.iv_plus_video:
                // The captured file is sent as an image message through the same add-then-send
                // path as picked images.
                PictureHelper.takePhoto(this, new PictureHelper.PickResultCallback() {
                    @Override
                    public void onPicked(List<PictureHelper.PickedFile> files) {
                        for (PictureHelper.PickedFile file : files) {
                            IMMessage chatMsg = ImMessageFactory.createImageMessage(chatModel.getUid(), file.getFile());
                            mRvContent.scrollToPosition(adapter.getLastPosition());
                            adapter.addData(chatMsg);
                            presenter.sendMessage(chatMsg);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //标记当前聊天对象
        ImChatState.setCurrentChat(chatModel.getUid());
    }

    @Override
    public void onPause() {
        super.onPause();
        ImChatState.resumeChat();
    }

    //发送消息
    public void sendMsg() {
        IMMessage imMessage = ImMessageFactory.createTextMessage(chatModel.getUid(), mEtMessage.getText().toString());
        mRvContent.scrollToPosition(adapter.getLastPosition());
        adapter.addData(imMessage);
        presenter.sendMessage(imMessage);
        mEtMessage.setText("");

        // For a paired chat the first text sent from this screen posts HistoryBean and ChapterBean
        // once; the flag lives only as long as this activity instance.
        if (chatModel.isPaired() && !hasSentFirstMessage) {
            hasSentFirstMessage = true;
            EventBus.getDefault().post(new HistoryBean());
            EventBus.getDefault().post(new ChapterBean());
    }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onImConnect receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The audio player is a shared instance, so playback started from this chat is stopped
        // when the screen is destroyed.
        ChatAudioPlayer.getInstance().stop();
        inputHelper.release();
    }

    //Im 连接成功后的消息通知，尚未加载消息时重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImConnect(CommentBean connectionBean) {
        // The reload happens only when nothing has loaded yet, so an existing list is not loaded a
        // second time when the IM connection comes back.
        if (messages == null || messages.size() == 0) {
            if (null != presenter) {
                presenter.loadMessages(chatModel.getUid(), null, pageSize);
            }
        }
    }


}
