/*
 * Binds a list of registration questions. Each question is either multiple-choice, shown as
 * removable tags, or fill-in, shown as an editable text box. The view holder keeps the bound item
 * in currentQuestion, and listeners set up once in its constructor write user edits back into that
 * item's answer list. Typing replaces the answer with one string, and removing a tag deletes the
 * answer at that index. Because holders are recycled, bind must set currentQuestion before
 * touching the views so those writes land on the item now shown.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.mivorio.app.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.mivorio.app.data.entity.RegQuestionList;
import io.mivorio.app.weiget.TagGroup;

import java.util.Collections;
import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<RegQuestionList.Ret, QuestionAdapter.QuestionViewHolder> {

    public QuestionAdapter(List<RegQuestionList.Ret> data) {
        super(R.layout.item_question, data);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void convert(QuestionViewHolder helper, RegQuestionList.Ret item) {
        helper.bind(item);
    }


    /**
     * Looks up its views once per holder and keeps a reference to the question currently bound to
     * it.
     */
    public static class QuestionViewHolder extends BaseViewHolder {

        public EditText answerInput;
        public TextView questionText;
        public LinearLayout multipleLayout;
        public TagGroup tagGroup;

        public QuestionViewHolder(View itemView) {
            super(itemView);

            answerInput = getView(R.id.tv_content);
            questionText = getView(R.id.tv_question);
            multipleLayout = getView(R.id.ll_multiple);
            tagGroup = getView(R.id.tag_group);

            // When the input holds more than six lines, the parent is asked not to intercept
            // touches from press to release so the text box can scroll its own content. Returning
            // false leaves normal handling to the EditText.
            answerInput.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (answerInput.getLineCount() > 6) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (MotionEvent.ACTION_UP == event.getAction()) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    return false;
                }
            });

            answerInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Skipped until the first bind, when no question is attached yet.
                    if (getBoundQuestion(QuestionViewHolder.this) != null) {
                        // Any text change, whether typed or set by bind, replaces the answer with
                        // a one-element list of the current text; an empty box stores a list
                        // holding an empty string.
                        getBoundQuestion(QuestionViewHolder.this).setMyAnswer(Collections.singletonList(editable.toString()));
                    }
                }
            });

            tagGroup.setOnTagRemoveListener(new TagGroup.OnTagRemoveListener() {
                @Override
                public void onTagRemoved(int position, String tag) {
                    if (getBoundQuestion(QuestionViewHolder.this) != null) {
                        // Relies on tag positions matching the order of the answer list, which
                        // holds because bind sets the tags from that same list.
                        getBoundQuestion(QuestionViewHolder.this).getMyAnswer().remove(position);
                    }
                }
            });
        }

        /**
         * Returns null for a holder that has never been bound.
         */
        public static RegQuestionList.Ret getBoundQuestion(QuestionViewHolder holder) {
            return holder.currentQuestion;
        }

        public RegQuestionList.Ret currentQuestion;

        public void bind(RegQuestionList.Ret item) {
            // Must run before the setText calls below, which fire the text watcher; if set later,
            // the watcher would write this text into the previously bound question.
            currentQuestion = item;

            questionText.setText("Q：" + item.getQuestion());
            if (item.getAnswers() != null && item.getAnswers().size() > 0) { //多选类型
                multipleLayout.setVisibility(View.VISIBLE);
                answerInput.setVisibility(View.GONE);
                // A null answer list shows no tags.
                if (item.getMyAnswer() != null)
                    tagGroup.setTags(item.getMyAnswer());
                else
                    tagGroup.setTags();
            } else { //填空类型
                multipleLayout.setVisibility(View.GONE);
                answerInput.setVisibility(View.VISIBLE);
                // Only a single stored answer is shown. No answer or several answers leave the box
                // empty, and the watcher then saves that empty text back.
                if (item.getMyAnswer() != null && item.getMyAnswer().size() == 1) {
                    answerInput.setText(item.getMyAnswer().get(0));
                } else {
                    answerInput.setText("");
                }
            }
        }
    }
}
