/*
 * Shows a stack of recommended user cards and lets the user like, dislike or superlike the top
 * one, with a MeetPresenter built around this fragment doing the loading and calling back through
 * the MeetListView methods. A like click goes to presenter.likeUser. showLikeLoading plays a
 * show-then-pulse icon animation, and showLikeResult fades the icon out, updates today's counts
 * and then either advances to the next card, opens a chat, puts a contact on the card, or waits
 * for a tap after a pairing. Two flags gate input: animating blocks clicks and list refreshes
 * while the icon animation runs, and likePending marks that the top card already has a result, so
 * the next click only advances. Meet data is cached in UserStore and reloaded on a location event,
 * when the countdown expires, or when the fragment resumes or is shown with an empty list and a
 * stored location.
 */
package io.mivorio.app.ui.meet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import io.mivorio.app.R;

import app.base.mvp.PresenterFragment;
import app.event.ChapterBean;
import app.event.FeedbackBean;
import app.event.HistoryBean;
import app.event.ShelfBean;
import app.image.GlideImageEngine;
import app.user.UserStore;
import app.meet.MeetListPresenter;
import app.meet.MeetListView;
import app.meet.MeetPresenter;

import io.mivorio.app.data.entity.BaseImageRet;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.Meet;
import io.mivorio.app.data.entity.MeetCtrl;
import io.mivorio.app.data.model.ChatModel;
import io.mivorio.app.enums.LikeType;
import io.mivorio.app.ui.browsedhistory.BrowsedHistoryActivity;
import io.mivorio.app.ui.chat.ChatActivity;
import io.mivorio.app.ui.personcenter.PersonCenterActivity;
import io.mivorio.app.weiget.CountDownTextView;
import io.mivorio.app.weiget.MeetCardView;
import io.mivorio.app.weiget.MyMeetView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetFragment extends PresenterFragment<MeetPresenter> implements MeetListView {

    public TextView mTvTitle;
    public MyMeetView mCardView;
    public Group mGroupCtrl;
    public Group mGroupContent;
    public CountDownTextView mTvNextTime;
    public TextView mTvText1;
    public TextView mTvText2;
    public TextView mTvText3;
    public Button mBtnEditInfo;
    public Button mBtnLooked;
    public ImageView mIvLikeType;
    /**
     * True from a successful like result until advanceCard runs, while the answered card is still
     * on top; the next control click then only advances, and a list refresh keeps that card at the
     * head.
     */
    public AtomicBoolean likePending = new AtomicBoolean(false);
    /**
     * Set by showLikeLoading and cleared only when the fade-out animation ends, so clicks and
     * showMeetList are ignored for the whole show, pulse and fade sequence.
     */
    public AtomicBoolean animating = new AtomicBoolean(false);
    /**
     * The three animator sets are built once on first use and reused for every later like.
     */
    public AnimatorSet showAnimSet;
    public AnimatorSet pulseAnimSet;
    public AnimatorSet fadeOutAnimSet;
    public BaseAdapter adapter;
    public Meet.Ret meetData;
    /**
     * The same list object as meetData's recommends and read by the adapter, so index 0 is always
     * the top card and removing it shifts the stack.
     */
    public List<Meet.UserIndex> recommends;

    public static MeetFragment newInstance() {
        return new MeetFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meet;
    }

    @Override
    public void initData() {
        // Restores the cached data before the adapter exists; refreshView only sets view
        // visibility and text, so it can run this early.
        meetData = UserStore.getMeet();
        if (meetData != null) {
            recommends = meetData.getRecommends();
            refreshView();
        }
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return recommends == null ? 0 : recommends.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // layout_meet must have a MeetCardView at its root, because the reused or inflated
                // view is cast to one below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.layout_meet, parent, false);
                }
                MeetCardView meetView = (MeetCardView) convertView;
                meetView.setData(recommends.get(position));
                // The contact button on any card acts on recommends index 0, not on this position,
                // and passes showWechat true, so the result writes the contact onto the top card
                // instead of opening a chat.
                meetView.setOnWechatListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (animating.get()) {
                            return;
                        }
                        if (likePending.get()) {
                            return;
                        }
                        if (recommends.size() > 0) {
                            presenter.likeUser(recommends.get(0), LikeType.SUPERLIKE, true);
                        }
                    }
                });
                return convertView;
            }
        };
        mCardView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber methods get events for
        // the whole fragment lifetime, including while it is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // showLikeLoading creates pulseAnimSet and showAnimSet together, so a non-null pulse set
        // means the show set exists too.
        if (pulseAnimSet != null) {
            // the show animation's end would start the pulse again
            showAnimSet.removeAllListeners();
            showAnimSet.cancel();
            pulseAnimSet.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads only when there is nothing to show and a location has been stored (a value
            // above 0).
            if (recommends == null || recommends.size() == 0) {
                if (UserStore.getLastLocation() > 0) {
                    presenter.loadMeetList();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment also resumes, so only a visible one triggers the load.
        if (isVisible()) {
            if (recommends == null || recommends.size() == 0) {
                if (UserStore.getLastLocation() > 0) {
                    presenter.loadMeetList();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationFinish(FeedbackBean event) {
        // A finished location fix reloads without the empty-list or stored-location checks.
        presenter.loadMeetList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileUpdate(ShelfBean event) {
        BaseUserInfo.Ret ret = UserStore.getProfile();
        if (ret != null) {
            mTvText1.setText(getString(R.string.meet_hint1) + ret.getNickName());
        } else {
            mTvText1.setText(getString(R.string.meet_hint1));
        }
    }

    @Override
    public void initViews() {
        mTvTitle.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Rigelstar.otf"));
        // The icon stays fully transparent until the show animation fades it in.
        mIvLikeType.setImageAlpha(0);
        BaseUserInfo.Ret ret = UserStore.getProfile();
        if (ret != null) {
            mTvText1.setText(getString(R.string.meet_hint1) + ret.getNickName());
        } else {
            mTvText1.setText(getString(R.string.meet_hint1));
        }
        // When the countdown runs out, the list is reloaded; the start with 0 and the zero counts
        // below are placeholders until refreshView puts in the real values.
        mTvNextTime.setTimeoutListener(() -> presenter.loadMeetList());
        mTvNextTime.startCountDown(R.string.meet_next_update, 0);
        mTvText2.setText(getString(R.string.meet_hint2, 0, 0));
        mTvText3.setText(getString(R.string.meet_hint3, ""));
        mBtnEditInfo.setVisibility(View.GONE);
    }

    /**
     * Needs at least one entry in recommends, because remove(0) on an empty list throws;
     * refreshView then switches to the empty panel when the last card is gone.
     */
    public final void advanceCard() {
        likePending.set(false);
        recommends.remove(0);
        mCardView.animateRemoveTop();
        refreshView();
    }

    /**
     * Has three states: no data hides both groups, remaining cards show the like controls, and an
     * empty list shows the panel with the countdown, today's counts and either the recommend times
     * or an edit prompt.
     */
    public final void refreshView() {
        if (meetData == null) {
            mGroupContent.setVisibility(View.GONE);
            mGroupCtrl.setVisibility(View.GONE);
            mBtnEditInfo.setVisibility(View.GONE);
        } else {
            if (recommends != null && recommends.size() > 0) {
                mGroupCtrl.setVisibility(View.VISIBLE);
                mGroupContent.setVisibility(View.GONE);
            } else {
                mGroupCtrl.setVisibility(View.GONE);
                mGroupContent.setVisibility(View.VISIBLE);
                mTvNextTime.startCountDown(R.string.meet_next_update, meetData.getCountdown());
                mTvText2.setText(getString(R.string.meet_hint2, meetData.getTodayLike(), meetData.getTodaySuperLike()));
                // A profile completion of 0.75 shows the need-edit text and the edit button; 0.8
                // or more lists the recommend times instead.
                if (meetData.getInfoComplete() >= 0.8f) {
                    mTvText3.setText(getString(R.string.meet_hint3, joinNames(meetData.getRecommendTimes())));
                    mBtnEditInfo.setVisibility(View.GONE);
                } else {
                    mTvText3.setText(R.string.meet_hint_need_edit);
                    mBtnEditInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void onOpenPageClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_info:
                PersonCenterActivity.start(context);
                break;
            case R.id.btn_looked:
                BrowsedHistoryActivity.start(context);
                break;
        }
    }

    public void onViewClick(View view) {
        if (animating.get()) {
            return;
        }
        // Only the top card is ever acted on; recommends must already be set here.
        if (recommends.size() > 0) {
            Meet.UserIndex user = recommends.get(0);
            int viewId = view.getId();
            // With a result pending, any of the three buttons just advances. The superlike button
            // on a card that was superliked also opens the chat first, using the first image's URL
            // as the avatar, or null when there are no images.
            if (likePending.get()) {
                likePending.set(false);
                if (viewId == R.id.iv_super_like) {
                    if (user.getLikeType() == LikeType.SUPERLIKE) { // 如果是超级喜欢，则直接打开聊天界面
                        String imageUrl = null;
                        List<BaseImageRet> images = user.getImages();
                        if (images != null && images.size() > 0) {
                            imageUrl = images.get(0).getUrl();
                        }
                        ChatActivity.start(context, new ChatModel(user.getId(), user.getUserName(), imageUrl));
                    }
                }
                advanceCard();
            } else {
                // With no result pending, the button picks the like type and the request is sent
                // with showWechat false.
                switch (viewId) {
                    case R.id.iv_super_like:
                        presenter.likeUser(user, LikeType.SUPERLIKE, false);
                        break;
                    case R.id.iv_dislike:
                        presenter.likeUser(user, LikeType.DISLIKE, false);
                        break;
                    case R.id.iv_like:
                        presenter.likeUser(user, LikeType.LIKE, false);
                        break;
                }
            }
        }
    }

    @Override
    public MeetPresenter createPresenter() {
        return new MeetPresenter(context, lifecycleProvider, this);
    }

    /**
     * Adds the separator after every name and then deletes the last character, which is that
     * one-character separator; {"a","b"} gives "a、b", and an empty array gives "".
     */
    public final String joinNames(String[] names) {
        StringBuffer sb = new StringBuffer();
        for (String name : names) {
            sb.append(name);
            sb.append("、");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public void showLikeLoading(LikeType type) {
        // A second call while an animation runs is dropped, and the flag set next blocks clicks
        // until the fade-out ends.
        if (animating.get()) {
            return;
        }
        animating.set(true);
        //重置ImageAlpha值
        mIvLikeType.setImageAlpha(0);
        switch (type) {
            case LIKE:
                GlideImageEngine.getInstance().loadResImage(context, R.mipmap.icon_meet_like, mIvLikeType);
                break;
            case DISLIKE:
                GlideImageEngine.getInstance().loadResImage(context, R.mipmap.icon_meet_dislike, mIvLikeType);
                break;
            case SUPERLIKE:
                GlideImageEngine.getInstance().loadResImage(context, R.mipmap.icon_meet_love, mIvLikeType);
                break;
        }
        if (showAnimSet == null) {
            showAnimSet = new AnimatorSet();
            //ImageAlpha
            ObjectAnimator imageAlpha = ObjectAnimator.ofInt(mIvLikeType, "imageAlpha", 0, 255).setDuration(100);
            // The rise distance is a quarter of the parent's height, measured when the sets are
            // first built; a 800 px parent moves the icon up 200 px, and later calls keep that
            // distance even if the parent's height changes.
            ObjectAnimator translationY = ObjectAnimator.ofFloat(mIvLikeType, "translationY",
                    0, -1f * ((ViewGroup) mIvLikeType.getParent()).getHeight() * 0.25f).setDuration(200);
            ObjectAnimator animScaleX = ObjectAnimator.ofFloat(mIvLikeType, "scaleX", 0f, 1f).setDuration(200);
            ObjectAnimator animScaleY = ObjectAnimator.ofFloat(mIvLikeType, "scaleY", 0f, 1f).setDuration(200);
            showAnimSet.playTogether(imageAlpha, translationY, animScaleX, animScaleY);

            pulseAnimSet = new AnimatorSet();
            // The pulse swings scale between 1 and 1.2 every 500 ms and reverses forever, until
            // hideLikeLoading or onDestroy cancels it.
            ObjectAnimator pulseScaleX = ObjectAnimator.ofFloat(mIvLikeType, "scaleX", 1f, 1.2f).setDuration(500);
            pulseScaleX.setRepeatMode(ValueAnimator.REVERSE);
            pulseScaleX.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator pulseScaleY = ObjectAnimator.ofFloat(mIvLikeType, "scaleY", 1f, 1.2f).setDuration(500);
            pulseScaleY.setRepeatMode(ValueAnimator.REVERSE);
            pulseScaleY.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimSet.playTogether(pulseScaleX, pulseScaleY);
        }
        // A new listener is added on each call and removes itself when it ends, so listeners do
        // not pile up on the reused set; it hands off from the show animation to the pulse.
        showAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pulseAnimSet.start();
                animation.removeAllListeners();
            }
        });
        showAnimSet.start();
    }

    @Override
    public void hideLikeLoading() {
        // Without a running loading animation there is nothing to fade, so a second result call
        // does nothing.
        if (!animating.get()) {
            return;
        }
        if (pulseAnimSet != null) {
            // a result within the show animation: the pulse must not start after it
            showAnimSet.removeAllListeners();
            showAnimSet.cancel();
            // Listeners are removed before cancel, because cancelling an AnimatorSet also delivers
            // onAnimationEnd.
            pulseAnimSet.removeAllListeners();
            pulseAnimSet.cancel();
        }
        if (fadeOutAnimSet == null) {
            fadeOutAnimSet = new AnimatorSet();
            // The start scales are taken from the icon at the moment the set is first built; later
            // runs reuse those values, not the icon's scale at that time.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mIvLikeType, "scaleX", mIvLikeType.getScaleX(), 2.f).setDuration(400);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mIvLikeType, "scaleY", mIvLikeType.getScaleY(), 2.f).setDuration(400);
            ObjectAnimator imageAlpha = ObjectAnimator.ofInt(mIvLikeType, "imageAlpha", 255, 0).setDuration(400);
            fadeOutAnimSet.playTogether(scaleX, scaleY, imageAlpha);
        }
        fadeOutAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This is the only place animating is cleared, so input stays blocked for the 400
                // ms fade.
                animating.set(false);
                animation.removeAllListeners();
            }
        });
        fadeOutAnimSet.start();
    }

    @Override
    public void showMeetList(Meet.Ret ret) {
        // A list that arrives during the like animation is dropped, not queued.
        if (animating.get()) {
            return;
        }
        if (likePending.get()) {
            // With a result pending, the answered card is put back at the head of the new list so
            // it stays on top until the user moves on; with no cards left, the pending state is
            // simply cleared.
            if (recommends == null || recommends.size() <= 0) {
                likePending.set(false);
            } else {
                ret.getRecommends().add(0, recommends.get(0)); // 保留仍在等待操作的当前卡片
            }
        }
        meetData = ret;
        recommends = meetData.getRecommends();
        adapter.notifyDataSetChanged();
        refreshView();
        // The cache holds the merged list, so a restore in initData shows the same stack.
        UserStore.saveMeet(meetData);
    }

    @Override
    public void showLikeResult(Meet.UserIndex user, LikeType type, MeetCtrl.Ret ret, boolean showWechat) {
        // The icon fades out whatever the outcome; a null ret leaves the card, the counts and
        // likePending unchanged.
        hideLikeLoading();
        if (ret != null) {
            user.setLikeType(type);
            // Set before the branches; each branch that calls advanceCard clears it again at once.
            likePending.set(true);
            if (type == LikeType.LIKE) {
                meetData.setTodayLike(meetData.getTodayLike() + 1);
            } else if (type == LikeType.SUPERLIKE) {
                meetData.setTodaySuperLike(meetData.getTodaySuperLike() + 1);
            }

            if (type == LikeType.SUPERLIKE) { // 超级喜欢，不判断对方是否喜欢自己
                // Superlike spends one of the remaining superlikes and skips the pairing check.
                meetData.setResidueSuperLike(meetData.getResidueSuperLike() - 1);
                EventBus.getDefault().post(new ChapterBean());
                // On the contact path the card stays on top with likePending true, so the next
                // control click advances past it.
                if (showWechat) {
                    MeetCardView meetView = (MeetCardView) mCardView.getTopView();
                    user.setWechat(ret.getWechat());
                    user.setNeedShowWechat(true);
                    meetView.setWechat(ret.getWechat());
                } else {
                    String imageUrl = null;
                    List<BaseImageRet> images = user.getImages();
                    if (images != null && images.size() > 0) {
                        imageUrl = images.get(0).getUrl();
                    }
                    ChatActivity.start(context, new ChatModel(user.getId(), user.getUserName(), imageUrl));
                    advanceCard();
                }
            } else { // 非超级喜欢，配对成功则等待用户点击下一个，否则直接显示下一个人
                if (ret.isPaired()) {
                    EventBus.getDefault().post(new HistoryBean());
                    MeetCardView meetView = (MeetCardView) mCardView.getTopView();
                    meetView.playRevealAnimation();
                    // With the controls hidden, the card's next listener is the only way to
                    // advance after a pairing.
                    mGroupCtrl.setVisibility(View.GONE); // 隐藏控制按钮
                    meetView.setOnNextLIstener(v -> {
                        advanceCard();
                    });
                } else {
                    advanceCard();
                }
            }
            // Saves the updated counts so the cached data matches what refreshView shows.
            UserStore.saveMeet(meetData);
        }
    }

    @Override
    public void onPresenterReady(MeetPresenter presenter) {
        // The first load after the presenter exists also needs a stored location.
        if (UserStore.getLastLocation() > 0) {
            presenter.loadMeetList();
        }
    }

    @Override
    public void setPresenter(MeetListPresenter presenter) {
        // BaseFragment keeps the presenter that createPresenter returns
    }
}
