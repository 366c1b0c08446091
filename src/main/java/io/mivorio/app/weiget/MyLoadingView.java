/*
 * Covers its parent with a white panel that shows either a progress indicator or an error panel
 * with a retry button. init inflates the layout into this view, lets ButterKnife fill the view
 * fields and hook the retry button to onRetry, then applies the starting LOADING state. When a
 * listener is set, a retry click switches back to LOADING before handing this view to the
 * listener, so the caller only has to call setState(ERROR) again on failure.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import io.mivorio.app.R;

import io.mivorio.app.base.viewinterface.IPageLoadingView;

public class MyLoadingView extends RelativeLayout implements IPageLoadingView{
    public View.OnClickListener retryListener;
    public LoadingState state = LoadingState.LOADING;
    public ProgressBar mIvLoading;
    public LinearLayout mLlErr;
    public Button mBtnRetry;

    public LoadingState getState(){
        return state;
    }

    public MyLoadingView(Context context) {
        super(context);
        init();
    }

    public final void init(){
        inflate(getContext(), R.layout.view_page_loading,this);
        // Binding must follow the inflate, since it finds the children by id, and must come before
        // setState, which dereferences mIvLoading and mLlErr.
        ButterKnife.bind(this);
        setBackgroundColor(Color.WHITE);
        setState(state);
    }

    // Always takes exactly the size offered by the parent in both dimensions
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    // Consumes every touch so views underneath do not receive it
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void onRetry(View view){
        // Without a listener the click is ignored and the error panel stays visible.
        if(retryListener != null){
            state = LoadingState.LOADING;
            setState(state);
            retryListener.onClick(this);
        }
    }

    @Override
    public void setOnRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    @Override
    public View getView(){
        return this;
    }

    @Override
    public void setState(LoadingState state){
        this.state = state;
        switch (state){
            case LOADING:
                mIvLoading.setVisibility(View.VISIBLE);
                mLlErr.setVisibility(View.GONE);
                break;
            case ERROR:
                mIvLoading.setVisibility(View.GONE);
                mLlErr.setVisibility(View.VISIBLE);
                break;
        }
    }

}
