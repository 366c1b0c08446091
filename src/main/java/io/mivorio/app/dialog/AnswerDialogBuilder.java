/*
 * Builds a QMUI dialog whose content is a vertical list of answers, each wrapped in an OptionItem
 * that carries its own selected flag. setAnswers seeds the items, onCreateContent draws them and
 * flips the flags on taps, and the confirm action passes the selected values to the listener. Call
 * setAnswers before the dialog is created, since the adapter gets this same items list.
 */
package io.mivorio.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogView;

import app.ui.adapter.BottomSheetAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题答案的选择对话框，单选或多选，点"确定"后回调所选答案
 */
public class AnswerDialogBuilder<T> extends QMUIDialogBuilder<AnswerDialogBuilder<T>> {

    public interface OnAnswerSelectedListener<T> {
        void onAnswerSelected(QMUIDialog dialog, List<T> selected);
    }

    public static class OptionItem<T> {
        public final T value;
        public boolean selected;

        public OptionItem(T value, boolean selected) {
            this.value = value;
            this.selected = selected;
        }

        public T getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * One list shared with the adapter. It is cleared and refilled, never reassigned, so the
     * adapter always sees the current items.
     */
    private final List<OptionItem<T>> items = new ArrayList<>();
    private boolean multiple;
    private OnAnswerSelectedListener<T> listener;

    public AnswerDialogBuilder(Context context) {
        super(context);
        addAction("取消", (dialog, index) -> dialog.dismiss());
        // With a listener set, confirm does not dismiss; the listener receives the dialog and must
        // close it itself.
        addAction("确定", (dialog, index) -> {
            if (listener != null) {
                listener.onAnswerSelected(dialog, getSelected());
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * Items are pre-selected by equals against mine. For example, all [a, b, c] with mine [b]
     * selects only b. A null all gives no items, a null mine selects nothing, and duplicates in
     * all become separate items.
     */
    public AnswerDialogBuilder<T> setAnswers(List<T> all, List<T> mine) {
        items.clear();
        if (all != null) {
            for (T answer : all) {
                items.add(new OptionItem<>(answer, mine != null && mine.contains(answer)));
            }
        }
        return this;
    }

    public AnswerDialogBuilder<T> setQuestion(String question) {
        return setTitle(question);
    }

    public AnswerDialogBuilder<T> setMultiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    public AnswerDialogBuilder<T> setOnAnswerSelectedListener(OnAnswerSelectedListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Values come out in the order of all, not in tap order, and the result is empty if nothing is
     * selected.
     */
    private List<T> getSelected() {
        List<T> selected = new ArrayList<>();
        for (OptionItem<T> item : items) {
            if (item.selected) {
                selected.add(item.value);
            }
        }
        return selected;
    }

    @Override
    protected View onCreateContent(QMUIDialog dialog, QMUIDialogView parent, Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BottomSheetAdapter<T> adapter = new BottomSheetAdapter<>(items);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            OptionItem<T> clicked = items.get(position);
            // Single mode clears every flag and then sets the tapped one, so tapping the selected
            // item keeps it selected. Multiple mode toggles only the tapped item.
            if (!multiple) {
                for (OptionItem<T> item : items) {
                    item.selected = false;
                }
            }
            clicked.selected = multiple ? !clicked.selected : true;
            // A full refresh is needed because single mode may have changed every row.
            quickAdapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
