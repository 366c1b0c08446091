/*
 * Shows a three-column grid of games the user can choose for verification, and opens the shared
 * verification screen for the chosen game. The presenter is asked for the game list as soon as it
 * is set and again on each retry. showGameList refills the list that the adapter holds. The isReg
 * flag comes from saved state or the launching intent and is passed unchanged into the
 * CommonAuthModel built on each click.
 */
package io.mivorio.app.ui.auth.gameauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import io.mivorio.app.R;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import app.ui.adapter.AuthGameAdapter;
import app.reg.auth.RegAuthPresenter;
import app.reg.auth.RegAuthPresenterImpl;
import app.reg.auth.RegAuthView;
import app.util.DisplayUtils;

import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.CommonAuthModel;
import io.mivorio.app.data.entity.RegAuthGameList;
import io.mivorio.app.enums.AuthType;
import io.mivorio.app.ui.auth.commonauth.CommonAuthActivity;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GameAuthActivity extends BaseLoadingActivity<RegAuthPresenter> implements RegAuthView {
    /**
     * Whether this flow runs as part of registration. It is restored in initData and written back
     * in onSaveInstanceState, so it survives recreation of the activity.
     */
    public boolean isReg;

    public AuthGameAdapter adapter;
    public RecyclerView mRvContent;

    public List<RegAuthGameList.Ret> authGames;

    public static void start(Context context, boolean isReg) {
        Intent intent = new Intent(context, GameAuthActivity.class);
        intent.putExtra("isReg", isReg);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A saved bundle takes priority over the intent extra. Both sources default to false when
        // the key is absent.
        if (savedInstanceState != null) {
            isReg = savedInstanceState.getBoolean("isReg", false);
        } else {
            isReg = getIntent().getBooleanExtra("isReg", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isReg", isReg);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadAuthGameList();
    }

    @Override
    public void setPresenter(RegAuthPresenter regAuthPresenter) {
        super.setPresenter(regAuthPresenter);
        // Loading starts as soon as a presenter is attached. It reuses onRetry, so the first load
        // and a retry follow the same path.
        onRetry();
    }

    @Override
    public void bindListeners() {
        addLoadingView();
        mRvContent.setLayoutManager(new GridLayoutManager(context, 3));
        // The span count of 3 matches the GridLayoutManager above. Spacing is 15dp, and the edge
        // flag is set so the outer edges get spacing as well.
        mRvContent.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtils.dp(15f), true));
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {

    }

    @Override
    public void initViews() {
        authGames = new ArrayList<>();
        adapter = new AuthGameAdapter(authGames);
        mRvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes authGames, the same list the adapter was built with, so the
                // clicked item and the stored data stay in step.
                RegAuthGameList.Ret ret = authGames.get(position);
                // The game id goes through Integer.valueOf, and both CHOOSE flags are OR-ed
                // together, so the next screen is offered both image sources.
                CommonAuthActivity.start(context, new CommonAuthModel(isReg,
                        AuthType.YX.value(),
                        Integer.valueOf(ret.getId()),
                        ret.getExample(),
                        ret.getRequire(),
                        CommonAuthModel.CHOOSE_CAMERA | CommonAuthModel.CHOOSE_PHOTO
                ));
            }
        });

    }

    @Override
    public void showGameList(List<RegAuthGameList.Ret> list) {
        // The existing list is cleared and refilled rather than replaced, because the adapter was
        // given this instance. A null list leaves the grid empty.
        authGames.clear();
        if (list != null) {
            authGames.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_auth;
    }

    @Override
    public RegAuthPresenter createPresenter() {
        return new RegAuthPresenterImpl(context, lifecycleTransformer, this);
    }
}
