/*
 * Abstract MVP base fragment that inflates its layout, binds views with ButterKnife, shows toasts
 * and owns one presenter. Android drives the order: onCreate builds a lifecycle transformer and
 * stores the hosting activity as context. onCreateView inflates getLayoutId() and binds.
 * onActivityCreated runs initViews, then initData, then createPresenter and onPresenterReady.
 * onDestroy releases the presenter before the base-class teardown.
 */
package app.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.base.mvp.view.ToastView;

import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment<P extends Presenter> extends RxFragment implements ToastView {
    /**
     * Set in onCreate from getActivity(), so both toast methods need onCreate to have run before
     * they are called.
     */
    public Context context;
    public P presenter;
    /**
     * Rx streams composed with this transformer are ended when the fragment emits its DESTROY
     * event. It is assigned in onCreate and is null before that.
     */
    public LifecycleTransformer lifecycleProvider = null;

    @Override
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastRes(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews runs before initData, and both run before the presenter is assigned below, so
        // neither may depend on a presenter from this pass.
        initViews();
        initData();
        // createPresenter may return null; in that case onPresenterReady is skipped and onDestroy
        // has nothing to release.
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

    /**
     * 初始化
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initOnCreate and any subclass code in onCreate, so streams started there
        // can already use it.
        lifecycleProvider = bindUntilEvent(FragmentEvent.DESTROY);
        context = getActivity();
        initOnCreate();
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds the subclass's annotated view fields to this freshly inflated view, so they are
        // ready when initViews runs in onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // This null check covers both a fragment destroyed before onActivityCreated and a
        // createPresenter that returned null.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    public final void initOnCreate() {
    }

    /**
     * Layout resource inflated in onCreateView; it must name a valid layout, or inflation fails.
     */
    public abstract int getLayoutId();

    /**
     * Called on each onActivityCreated pass; returning null disables onPresenterReady and
     * presenter cleanup.
     */
    public abstract P createPresenter();

    public abstract void initData();

    public abstract void initViews();
}
