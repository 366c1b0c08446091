/*
 * One question-and-answer row: it inflates item_meet_qa, binds two texts and a marker circle, and
 * fills the texts from a MeetUserAnswer passed to setData.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import io.mivorio.app.R;

import io.mivorio.app.data.entity.Meet;

public class MeetQaView extends ConstraintLayout {

    public TextView mTvQ;
    public TextView mTvA;
    public ImageView mIvCircle;


    public Meet.MeetUserAnswer answer;

    public MeetQaView(Context context) {
        super(context);
        init(context);
    }


    public MeetQaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public MeetQaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Bind must follow the inflate so that the generated binding finds tv_q, tv_a and iv_circle
     * among the new children.
     */
    public final void init(Context context) {
        ViewGroup.inflate(context, R.layout.item_meet_qa, this);
        ButterKnife.bind(this);
    }

    /**
     * Tints the circle with a color filter; MeetCardView passes alternating row colors.
     */
    public void setColor(int color){
        mIvCircle.setColorFilter(color);
    }

    /**
     * The int overloads take a string resource id, not a number to display.
     */
    public void setQ(int q){
        mTvQ.setText(q);
    }

    public void setQ(CharSequence q){
        mTvQ.setText(q);
    }

    public void setA(int a){
        mTvA.setText(a);
    }

    public void setA(CharSequence a){
        mTvA.setText(a);
    }

    /**
     * Stores the answer and fills the texts; with null the current texts stay. Which setQ and setA
     * overloads run depends on the getters' return types.
     */
    public void setData(Meet.MeetUserAnswer answer){
        this.answer = answer;
        bindAnswer();
    }

    public final void bindAnswer(){
        if(null != answer){
            setQ(answer.getQuestion());
            setA(answer.getAnswer());
        }
    }
}
