/*
 * Shows one user's profile as a scrolling card: a head photo sized to the card with name,
 * description and tag, then about-me tags, an optional authentication block, question-and-answer
 * rows, an optional wechat row and the remaining photos. setData stores the user and calls
 * bindData, which first calls reset so that rebinding removes only the rows and images added by
 * the previous bind. qaViews, wechatView and imageViews track the views added at runtime so that
 * reset can find them. init ties a MeetProgressBar to the inner scroll view, and
 * playRevealAnimation later uncovers the paired overlay on top of the card.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import app.image.GlideImageEngine;

import io.mivorio.app.data.entity.BaseImageRet;
import io.mivorio.app.data.entity.Meet;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片
 */
public class MeetCardView extends FrameLayout implements View.OnClickListener {

    /**
     * Called with this card as the view when the wechat row's placeholder text is clicked; see
     * onClick.
     */
    public View.OnClickListener wechatListener;

    public MeetProgressBar mProgressBar;
    public MatchRelativeLayout mMrlHead;

    public ImageView mIvSelf;
    public ImageView mIvHead;

    public TextView mTvName;
    public TextView mTvDes;
    public TextView mTvTag;

    public LinearLayout mLLContent;
    public LinearLayout mLLInfo;
    public QMUIFloatLayout mTagAboutMe;

    public ConstraintLayout mClAuth;
    public TextView mTvAuth;
    public QMUIFloatLayout mTagAuth;

    public PairedView mPairedView;

    public NestedScrollView mNsvContent;

    /**
     * Q&A rows that bindData adds to mLLInfo, kept so that reset removes just these and not the
     * children the layout declares.
     */
    public List<MeetQaView> qaViews;
    public Meet.UserIndex userIndex;
    /**
     * Set only while the current user has wechat and null otherwise, in which case setWechat does
     * nothing.
     */
    public MeetWechatView wechatView;
    /**
     * Extra photos (index 1 onward) appended to mLLContent, tracked so that reset can remove them.
     */
    public List<ImageView> imageViews;

    public MeetCardView(Context context) {
        super(context);
        init(context);
    }


    public MeetCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public MeetCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public MeetCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }



    /**
     * Every constructor ends here. The layout must be inflated before ButterKnife.bind fills the
     * fields, and the progress bar can only be attached after mNsvContent is bound. The lists are
     * created here so that reset and bindData never see null.
     */
    public final void init(Context context) {
        FrameLayout.inflate(context, R.layout.meet_card_layout, this);
        ButterKnife.bind(this);

        qaViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        mProgressBar.attachScrollView(mNsvContent);
    }



    /**
     * Returns the card to an empty state before a new bind: it clears the texts and the head
     * image, removes the added rows and photos, empties both tag groups and hides the paired
     * overlay. bindData sets the visibility of mTvTag and mClAuth afresh.
     */
    public void reset(){
        mIvHead.setImageResource(0);
        mIvSelf.setVisibility(GONE);

        mTvName.setText("");
        mTvDes.setText("");
        mTvTag.setText("");
        mTagAboutMe.removeAllViews();

        for (MeetQaView view: qaViews) {
            mLLInfo.removeView(view);
        }
        qaViews.clear();

        if(null != wechatView){
            mLLInfo.removeView(wechatView);
            wechatView = null;
        }


        for (ImageView imageView : imageViews){
            mLLContent.removeView(imageView);
        }
        imageViews.clear();

        mTagAuth.removeAllViews();

        mPairedView.setVisibility(GONE);
    }


    /**
     * Stretches the head container and head image to the card's own width and height on every
     * resize, so the photo fills the card's first screen.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        ViewGroup.LayoutParams headLp = mMrlHead.getLayoutParams();
        headLp.height = getHeight();
        headLp.width = getWidth();
        mMrlHead.setLayoutParams(headLp);

        ViewGroup.LayoutParams imgLp = mIvHead.getLayoutParams();
        imgLp.height = getHeight();
        imgLp.width = getWidth();
        mIvHead.setLayoutParams(imgLp);
    }

    /**
     * Replaces the bound user and rebuilds all content; with null the card stays empty after
     * reset.
     */
    public void setData(Meet.UserIndex userIndex){
        this.userIndex = userIndex;

        bindData();
    }


    public final void bindData(){
        reset();

        if(null != userIndex){

            //1.头部信息
            mTvName.setText(userIndex.getUserName());
            mTvDes.setText(userIndex.getUserDes());
            // A null or empty tag hides the label instead of showing a blank one.
            if(TextUtils.isEmpty(userIndex.getTag())){
                mTvTag.setVisibility(GONE);
            }else{
                mTvTag.setVisibility(VISIBLE);
                mTvTag.setText(userIndex.getTag());
            }

            List<BaseImageRet> images = userIndex.getImages();
            // The first image is the head photo. With 3 images, index 0 goes to mIvHead and
            // indices 1 and 2 become MeetImageViews in step 6. The self badge here follows only
            // this first image.
            if(null != images && images.size() > 0){
                BaseImageRet mainImg = images.get(0);
                GlideImageEngine.getInstance().loadImage(getContext(), mainImg.getUrl(), mIvHead);

                if(mainImg.isSelf()){
                    mIvSelf.setVisibility(VISIBLE);
                }else{
                    mIvSelf.setVisibility(GONE);
                }
            }


            //2.关于我信息
            List<Meet.MeetAboutMe> abouts = userIndex.getAbouts();
            if(null != abouts){
                for (Meet.MeetAboutMe about: abouts) {
                    MeetAboutMeView view = new MeetAboutMeView(getContext(), about);
                    mTagAboutMe.addView(view);
                }
            }

            //3.认证信息
            Meet.MeetAuthJoin authInfo = userIndex.getAuth();
            if(null != authInfo){
                mClAuth.setVisibility(VISIBLE);
                mTvAuth.setText(authInfo.getTitle());

                List<String> tags = authInfo.getTags();
                if(null != tags){
                    for (String tag : tags) {
                        MeetAuthTagView tagView = new MeetAuthTagView(getContext(), tag);
                        mTagAuth.addView(tagView);
                    }
                }

            }else{
                mClAuth.setVisibility(GONE);
            }


            //4.问题回答信息
            List<Meet.MeetUserAnswer> answers = userIndex.getQas();
            if(null != answers){
                for (Meet.MeetUserAnswer answer : answers) {
                    MeetQaView qaView = new MeetQaView(getContext());
                    qaView.setData(answer);
                    // Row colors alternate by mLLInfo's current child count, which includes any
                    // children already in the layout. An even count gives the first color and the
                    // next row gets the second.
                    qaView.setColor(getRowColor(mLLInfo.getChildCount()));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    mLLInfo.addView(qaView, lp);
                    qaViews.add(qaView);
                }
            }

            //5.添加微信信息
            if(userIndex.isHasWechat()){
                wechatView = new MeetWechatView(getContext());
                wechatView.setWechat(userIndex.isNeedShowWechat() ? userIndex.getWechat() : null);

                wechatView.setColor(getRowColor(mLLInfo.getChildCount()));
                wechatView.setOnWechatClick(this);

                mLLInfo.addView(wechatView);
            }


            //6.图片展示
            if(null != images && images.size() > 1){
                for(int i = 1; i < images.size() ; i++){
                    BaseImageRet image = images.get(i);

                    MeetImageView imageView = new MeetImageView(getContext(), image);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mLLContent.addView(imageView, lp);

                    imageViews.add(imageView);

                    GlideImageEngine.getInstance().loadImage(getContext(), image.getUrl(), imageView);
                }
            }
        }
    }


    /**
     * Binds the paired overlay to the current user and uncovers it with a 500 ms circular reveal
     * centred at half the width and a quarter of the height. The radius grows from 0 to the larger
     * of half the width and the full height; on a 1080×1920 card the centre is (540, 480) and the
     * end radius is 1920.
     */
    public void playRevealAnimation(){
        mPairedView.setData(userIndex);
        ViewAnimationUtils.createCircularReveal(mPairedView,
                (int) (getWidth() * 0.5),
                (int) (getHeight() * 0.25),
                0, Math.max((int) (getWidth() * 0.5),
                getHeight())).setDuration(500).start();
        mPairedView.setVisibility(VISIBLE);
    }

    /**
     * An even index gives the first color and an odd one the second; index 3, for example, gives
     * the second.
     */
    public final int getRowColor(int index){
        return index % 2 == 0 ? 0xFFA3F6F0 : 0xFFD3F27B;
    }

    /**
     * Forwards the listener to the paired overlay.
     */
    public void setOnNextLIstener(OnClickListener onNextLIstener) {
        mPairedView.setOnNextListener(onNextLIstener);
    }

    public void setOnWechatListener(OnClickListener onWechatListener) {
        this.wechatListener = onWechatListener;
    }

    /**
     * Fills in the wechat value after binding; ignored when the current user has no wechat row.
     */
    public void setWechat(String wechat) {
        if(null != wechatView){
            wechatView.setWechat(wechat);
        }
    }


    /**
     * Reached only from the wechat placeholder, the one view on which this card registers itself.
     */
    @Override
    public void onClick(View v) {
        if(null != wechatListener){
            wechatListener.onClick(this);
        }
    }

}
