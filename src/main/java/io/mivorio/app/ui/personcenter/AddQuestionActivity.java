/*
 * Lets the user choose answers for a list of questions, then either saves them through the
 * presenter or returns them to the caller. Questions come from the launching Intent or saved
 * state; when none were passed, the page loads them through the presenter. The questions list is
 * shared by the adapter, the answer dialog and submitAnswers, so picks made in the dialog are what
 * get submitted. showQuestions needs confirmButton and adapter, so initTitleBar and initViews must
 * run before setPresenter. finish asks before discarding edits.
 */
package io.mivorio.app.ui.personcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import app.ui.adapter.QuestionAdapter;
import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.GetUserInfo;
import io.mivorio.app.data.entity.RegQuestionList;
import io.mivorio.app.dialog.AnswerDialogBuilder;
import app.userinfo.QuestionPresenter;
import app.userinfo.QuestionPresenterImpl;
import app.userinfo.QuestionView;
import io.mivorio.app.weiget.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AddQuestionActivity extends BaseLoadingActivity<QuestionPresenter> implements QuestionView {

    /**
     * 通过 Intent 或保存的状态传入的问答数据。
     */
    public List<GetUserInfo.Qa> initialData;

    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    public Button confirmButton;

    public List<RegQuestionList.Ret> questions;
    public QuestionAdapter adapter;

    /**
     * 为 true 时代表未传入问答数据，此页面自行加载问题并通过 presenter 保存。
     * <p>
     * 否则，保存时将结果返回给调用方。
     */
    public boolean isStandalone;
    /**
     * Set when any answer is picked and cleared only by onSaveSuccess; finish uses it to decide
     * whether to prompt.
     */
    public boolean edited;

    public static void startForResult(Activity context, List<GetUserInfo.Qa> data, int requestCode) {
        Intent intent = new Intent(context, AddQuestionActivity.class);
        // The cast means callers must pass a serializable list implementation, such as ArrayList.
        intent.putExtra("data", (Serializable) data);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddQuestionActivity.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState != null) {
            initialData = (List<GetUserInfo.Qa>) savedInstanceState.getSerializable("data");
        } else {
            initialData = (List<GetUserInfo.Qa>) getIntent().getSerializableExtra("data");
        }
        // Data is null from both sources when the page is opened through start(), which selects
        // standalone mode.
        isStandalone = initialData == null;
        if (isStandalone) {
            addLoadingView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the passed data across recreation so isStandalone comes out the same; in
        // standalone mode this writes null.
        outState.putSerializable("data", (Serializable) initialData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        confirmButton = titleBar.addRightTextButton("确定", 0);
        // Stays disabled until showQuestions receives a non-null list.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(v -> submitAnswers());
    }

    @Override
    public QuestionPresenter createPresenter() {
        return new QuestionPresenterImpl(this, lifecycleTransformer, this);
    }

    @Override
    public void setPresenter(QuestionPresenter presenter) {
        super.setPresenter(presenter);
        if (isStandalone) {
            this.presenter.loadQuestions();
        } else {
            // In caller mode the passed list is shown directly, without any loading.
            showQuestions(initialData);
        }
    }

    @Override
    public void initViews() {
        questions = new ArrayList<>();
        adapter = new QuestionAdapter(questions);
        mRvContent.setAdapter(adapter);
        // Only tv_add is handled below; taps on tv_content reach the listener but match no branch.
        adapter.addChildClickViewIds(R.id.tv_add, R.id.tv_content);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                RegQuestionList.Ret item = questions.get(position);
                if (id == R.id.tv_add) {
                    AnswerDialogBuilder dialogBuilder = new AnswerDialogBuilder<String>(context);
                    // The item's current answers are passed so the dialog can start with them
                    // selected.
                    dialogBuilder.setAnswers(item.getAnswers(), item.getMyAnswer());
                    dialogBuilder.setQuestion(item.getQuestion());
                    dialogBuilder.setMultiple(item.isMultiple());
                    dialogBuilder.setOnAnswerSelectedListener(new AnswerDialogBuilder.OnAnswerSelectedListener<String>() {
                        @Override
                        public void onAnswerSelected(QMUIDialog dialog, List<String> answers) {
                            edited = true;
                            // This writes into the shared questions list, so submitAnswers later
                            // reads this selection; only this row is redrawn.
                            item.setMyAnswer(answers);
                            baseQuickAdapter.notifyItemChanged(position);
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.create().show();
                }
            }
        });
    }

    @Override
    public void bindListeners() {
        mRvContent.setLayoutManager(new LinearLayoutManager(context));
    }

    public final void submitAnswers() {
        ArrayList<GetUserInfo.Qa> data = new ArrayList<>();
        for (RegQuestionList.Ret question : questions) {
            GetUserInfo.Qa qa = new GetUserInfo.Qa();
            qa.setId(question.getId());
            qa.setQuestion(question);
            // Unanswered questions still produce a Qa, just with no answer set.
            if (question.getMyAnswer() != null && question.getMyAnswer().size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < question.getMyAnswer().size(); i++) {
                    String answer = question.getMyAnswer().get(i);
                    // Empty entries are skipped and the separator goes only between kept answers,
                    // so ["A", "", "B"] becomes "A、B".
                    if (!TextUtils.isEmpty(answer)) {
                        if (builder.length() == 0) {
                            builder.append(answer);
                        } else {
                            builder.append("、");
                            builder.append(answer);
                        }
                    }
                }
                qa.setAnswer(builder.toString());

            }
            data.add(qa);
        }

        if (isStandalone) {
            // In standalone mode the page stays open; onSaveSuccess then clears edited.
            presenter.saveQuestions(data);

        } else {
            Intent intent = new Intent();
            intent.putExtra("data", data);
            setResult(Activity.RESULT_OK, intent);
            // Calling super.finish skips the unsaved-changes prompt in finish below.
            super.finish();
        }
    }

    @Override
    public void finish() {
        // An unedited page closes at once; otherwise the user either discards, closing without a
        // result, or saves through submitAnswers.
        if (!edited) {
            super.finish();
            return;
        }

        new QMUIDialog.MessageDialogBuilder(context)
                .setTitle("提示")
                .setMessage("是否保存您编辑的问答？")
                .addAction(0, "不保存", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, button) -> {
                    dialog.dismiss();
                    super.finish();
                })
                .addAction(0, "保存", QMUIDialogAction.ACTION_PROP_POSITIVE, (dialog, button) -> {
                    dialog.dismiss();
                    // In standalone mode saving does not close the page; in caller mode
                    // submitAnswers closes it with the result.
                    submitAnswers();
                })
                .show();
    }

    @Override
    public void onSaveSuccess() {
        edited = false;
        showToast("保存成功！");
    }

    @Override
    public void showQuestions(List<GetUserInfo.Qa> list) {
        if (list == null) {
            return;
        }
        confirmButton.setEnabled(true);
        // Sorts the given list in place, moving unanswered questions before answered ones; because
        // Collections.sort is stable, each group keeps its order, so answers ["x", "", "y"] become
        // ["", "x", "y"].
        Collections.sort(list, (p1, p2) -> {
            if (!TextUtils.isEmpty(p1.getAnswer()) && TextUtils.isEmpty(p2.getAnswer())) {
                return 1;
            }

            if (TextUtils.isEmpty(p1.getAnswer()) && !TextUtils.isEmpty(p2.getAnswer())) {
                return -1;
            }

            return 0;
        });
        questions.clear();

        for (GetUserInfo.Qa qa : list) {
            if (!TextUtils.isEmpty(qa.getAnswer())) {
                // Multiple-choice answers are split on the separator submitAnswers joins with, so
                // "A、B" becomes ["A", "B"]; single-choice answers stay whole, and both are wrapped
                // in an ArrayList.
                if (qa.getQuestion().isMultiple()) {
                    qa.getQuestion().setMyAnswer(new ArrayList<>(Arrays.asList(qa.getAnswer().split("、"))));
                } else {
                    qa.getQuestion().setMyAnswer(new ArrayList<>(Collections.singletonList(qa.getAnswer())));
                }
            }
            // The Qa's own question object is added, so dialog edits change it directly.
            questions.add(qa.getQuestion());
        }
        adapter.notifyDataSetChanged();
    }

}
