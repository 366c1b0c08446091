/*
 * Shows the question list and lets the user answer each question, then submits the answers.
 * Setting the presenter calls onRetry, which asks the presenter to load questions; showQuestions
 * then appends them to the list the adapter displays. Tapping a row's add button opens an answer
 * dialog whose choice is stored on that item. The Save button collects the non-blank answers and
 * submits them. When user info arrives, showUserInfo records the registration step, saves the
 * profile and opens the auth guide.
 */
package io.mivorio.app.ui.question;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import io.mivorio.app.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import app.ui.adapter.QuestionAdapter;
import io.mivorio.app.base.BaseLoadingActivity;
import io.mivorio.app.data.entity.BaseUserInfo;
import io.mivorio.app.data.entity.RegQuestionAnswer;
import io.mivorio.app.data.entity.RegQuestionList;
import io.mivorio.app.dialog.AnswerDialogBuilder;
import io.mivorio.app.enums.RegistStep;
import io.mivorio.app.enums.Sex;
import app.reg.question.RegQuestionPresenter;
import app.reg.question.RegQuestionPresenterImpl;
import app.reg.question.RegQuestionView;
import io.mivorio.app.ui.guide.AuthGuideActivity;
import app.user.UserStore;
import io.mivorio.app.weiget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制我的问题
 */
public class MyQuestionActivity extends BaseLoadingActivity<RegQuestionPresenter>
    implements RegQuestionView {

  /**
   * Assigned by MyQuestionActivity_ViewBinding.
   */
  public RecyclerView mRvContent;

  /**
   * The adapter holds this same list, so it is changed in place rather than replaced, and the
   * adapter is notified after each change.
   */
  public List<RegQuestionList.Ret> questions;
  public QuestionAdapter adapter;

  public static void start(Context context) {
    context.startActivity(new Intent(context, MyQuestionActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_question;
  }

  @Override
  public void initViews() {
    questions = new ArrayList<>();
    adapter = new QuestionAdapter(questions);
    mRvContent.setAdapter(adapter);
    adapter.addChildClickViewIds(R.id.tv_add);
    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        int id = view.getId();
        // The adapter is backed by questions, so the adapter position is also the index into this
        // list.
        RegQuestionList.Ret item = questions.get(position);
        if (id == R.id.tv_add) {
          AnswerDialogBuilder builder =
              new AnswerDialogBuilder<>(context);
          // Gives the dialog both the question's options and the answers already stored on the
          // item.
          builder.setAnswers(item.getAnswers(), item.getMyAnswer());
          builder.setTitle(item.getQuestion());
          builder.setMultiple(item.isMultiple());
          builder.setOnAnswerSelectedListener(new AnswerDialogBuilder.OnAnswerSelectedListener<String>() {
            @Override
            public void onAnswerSelected(QMUIDialog dialog, List<String> answers) {
              // Replaces the item's stored answers, then redraws only that row.
              item.setMyAnswer(answers);
              quickAdapter.notifyItemChanged(position);
              dialog.dismiss();
            }
          });
          builder.create().show();
        }
      }
    });
  }

  @Override
  public void bindListeners() {
    mRvContent.setLayoutManager(new LinearLayoutManager(context));
    addLoadingView();
  }

  @Override
  public void onRetry() {
    // Also runs from setPresenter, so the first load goes through this method too.
    super.onRetry();
    presenter.loadQuestions();
  }

  @Override
  public void initTitleBar(TitleBar bar) {
    bar.addRightTextButton("保存", 0).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitAnswers();
      }
    });
  }

  /**
   * For each question, it joins the non-empty answers with "、", for example ["A", "", "B"] becomes
   * "A、B". A question is skipped if the joined text is empty once spaces, CR and LF are removed,
   * for example [" "] gives "" and is dropped.
   */
  public final void submitAnswers() {
    List<RegQuestionAnswer.Answer> answers = new ArrayList<>();
    for (RegQuestionList.Ret item : questions) {
      if (item.getMyAnswer() != null && item.getMyAnswer().size() > 0) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < item.getMyAnswer().size(); i++) {
          String answer = item.getMyAnswer().get(i);
          if (!TextUtils.isEmpty(answer)) {
            if (builder.length() == 0) {
              builder.append(answer);
            } else {
              builder.append("、").append(answer);
            }
          }
        }
        if (!TextUtils.isEmpty(builder.toString().replaceAll(" ", "").replaceAll("\\r", "")
            .replaceAll("\\n", ""))) {
          answers.add(new RegQuestionAnswer.Answer(item.getId(), builder.toString()));
        }
      }
    }
    // At least one answered question is required; otherwise a toast is shown and nothing is sent.
    if (answers.size() == 0) {
      showToast("请至少回答一个问题！");
      return;
    }
    presenter.submitAnswers(answers);
  }

  @Override
  public void showQuestions(List<RegQuestionList.Ret> ret) {
    // Results are appended, so the existing contents of questions are kept.
    questions.addAll(ret);
    adapter.notifyDataSetChanged();
  }

  @Override
  public RegQuestionPresenter createPresenter() {
    return new RegQuestionPresenterImpl(context, this.lifecycleTransformer, this);
  }

  @Override
  public void setPresenter(RegQuestionPresenter presenter) {
    super.setPresenter(presenter);
    // Loading starts as soon as the presenter is attached.
    onRetry();
  }

  @Override
  public void showUserInfo(BaseUserInfo.Ret ret) {
    // A user whose sex is MAN is sent to the NO_AUTH step; any other value marks registration
    // FINISH.
    UserStore.setRegistStep(ret.getSex() == Sex.MAN
        ? RegistStep.NO_AUTH : RegistStep.FINISH);
    UserStore.saveProfile(ret);
    AuthGuideActivity.start(context);
  }

}
