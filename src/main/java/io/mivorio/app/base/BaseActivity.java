/*
 * Base activity that runs a fixed setup sequence in onCreate. Subclasses supply the layout, title
 * bar setup, listeners, views and presenter through abstract hooks, which are called in that order
 * after the layout is inflated and ButterKnife has bound it. The activity adds itself to
 * ActivityStack on create. On destroy it tells the presenter to tear down, then removes itself
 * from the stack. Touch, pause and resume events are forwarded to Bugtags, and the toast helpers
 * satisfy ToastView for presenters.
 */
package io.mivorio.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import io.mivorio.app.R;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import app.base.mvp.Presenter;
import app.base.mvp.PresenterHolder;
import app.base.mvp.view.ToastView;
import app.base.mvp.view.ViewMarker;
import app.user.ActivityStack;

import io.mivorio.app.weiget.TitleBar;

public abstract class BaseActivity<P extends Presenter> extends RxAppCompatActivity implements ViewMarker, ToastView, PresenterHolder<P> {
    public Context context;

    /**
     * Set in onCreate from bindUntilEvent(DESTROY), so Rx streams composed with it end when the
     * activity is destroyed; it is null until onCreate runs.
     */
    public LifecycleTransformer lifecycleTransformer;

    public P presenter;

    public TitleBar titleBar;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports each touch to Bugtags before normal dispatch; the return value comes only from
        // the superclass.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // Sends every finish() through finishActivity(true), so onFinishCleanup runs after each
        // ordinary finish; finishActivity(false) closes without it.
        finishActivity(true);
    }

    public void finishActivity(boolean cleanUp) {
        super.finish();
        if (cleanUp) {
            onFinishCleanup();
        }
    }

    /**
     * 在finish之后的清理工作
     */
    public void onFinishCleanup() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so an override sees no content view yet.
        preCreate();
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);

        context = this;
        lifecycleTransformer = bindUntilEvent(ActivityEvent.DESTROY);
        initBeforeView();
        // The layout must be set before ButterKnife.bind and findViewById below, because both look
        // up views in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        // Looked up after initData. If the layout has no view with id title_bar, this stays null
        // and initTitleBar receives null.
        titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(getTitle() == null ? "" : String.valueOf(getTitle()));
            titleBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        }
        initTitleBar(titleBar);
        bindListeners();
        initViews();
        // Created last, after views and listeners exist, so onPresenterReady can load into a ready
        // UI; a null presenter skips that hook.
        presenter = createPresenter();
        if (presenter != null) {
            onPresenterReady(presenter);
        }
    }

    /**
     * presenter创建完成后调用，用于首次加载
     */
    public void onPresenterReady(P presenter) {

    }

    public void preCreate() {

    }

    public void initData(Bundle savedInstanceState) {

    }

    public abstract void initTitleBar(TitleBar titleBar);

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void bindListeners();

    public abstract P createPresenter();

    public final void initBeforeView() {

    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bugtags.onResume(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar != null) {
            // Reads back getTitle() rather than the argument, so a null title shows as an empty
            // string.
            titleBar.setTitle(getTitle() == null ? "" : String.valueOf(getTitle()));
        }
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (titleBar != null) {
            titleBar.setTitle(titleId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Removing the support fragments key means saved fragment state is not restored when
            // the activity is recreated.
            outState.remove("android:support:fragments");
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastRes(int res) {
        Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
