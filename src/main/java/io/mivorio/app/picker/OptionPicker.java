/*
 * Shows AlertDialog pickers and reports the chosen value through a callback only when the user
 * confirms. Dates use a DatePicker capped at the current time. Height, weight and option lists all
 * go through one NumberPicker dialog that shows string labels and returns the picked index, which
 * each caller maps back to its own value.
 */
package io.mivorio.app.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import io.mivorio.app.enums.Sex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期、身高、体重及枚举选项的选择对话框
 */
public class OptionPicker {

    public interface OptionPickerCallback<T> {
        void onSelected(T item);
    }

    private final Context context;

    public OptionPicker(Context context) {
        this.context = context;
    }

    /**
     * With no initial date, the picker opens on 1 January 2000.
     */
    public void showDatePicker(String title, Date initial, OptionPickerCallback<Date> callback) {
        Calendar calendar = Calendar.getInstance();
        if (initial != null) {
            calendar.setTime(initial);
        } else {
            calendar.set(2000, Calendar.JANUARY, 1);
        }
        DatePicker picker = new DatePicker(context);
        // Dates after the current moment cannot be chosen.
        picker.setMaxDate(System.currentTimeMillis());
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // clear() zeroes the time fields, so the returned Date is local midnight of
                    // the picked day.
                    picked.clear();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    callback.onSelected(picked.getTime());
                })
                .show();
    }

    /** 身高140-220cm，未填时男士默认170、女士160 */
    public void showHeightPicker(Sex sex, String title, Integer current, OptionPickerCallback<Integer> callback) {
        // WOMAN defaults to 160; any other Sex, including null, defaults to 170.
        showRange(title, 140, 220, current, sex == Sex.WOMAN ? 160 : 170, " cm", callback);
    }

    /** 体重35-150kg，未填时男士默认65、女士50 */
    public void showWeightPicker(Sex sex, String title, Integer current, OptionPickerCallback<Integer> callback) {
        // As with height, a null sex falls to the 65 default.
        showRange(title, 35, 150, current, sex == Sex.WOMAN ? 50 : 65, " kg", callback);
    }

    /**
     * Labels come from each option's toString, so enums such as FitnessType show their names. A
     * selected value that is null or not found by equals falls back to index 0.
     */
    public <T> void showOptionPicker(List<T> options, T selected, String title, OptionPickerCallback<T> callback) {
        List<String> labels = new ArrayList<>();
        for (T option : options) {
            labels.add(String.valueOf(option));
        }
        int index = Math.max(0, options.indexOf(selected));
        show(title, labels, index, position -> callback.onSelected(options.get(position)));
    }

    private void showRange(String title, int min, int max, Integer current, int def, String unit,
                           OptionPickerCallback<Integer> callback) {
        List<String> labels = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            labels.add(i + unit);
        }
        // A null or out-of-range current value is replaced by the default. For example, height
        // with min 140 and current 175 opens at index 35, labelled "175 cm"; confirming index 40
        // returns 140 + 40 = 180.
        int value = current == null || current < min || current > max ? def : current;
        show(title, labels, value - min, position -> callback.onSelected(min + position));
    }

    private void show(String title, List<String> labels, int index, OptionPickerCallback<Integer> onPicked) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(labels.size() - 1);
        picker.setDisplayedValues(labels.toArray(new String[0]));
        // The wheel stops at the first and last labels instead of cycling from max back to min.
        picker.setWrapSelectorWheel(false);
        // This keeps the inner edit field from taking focus, so no keyboard opens and the value
        // changes only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setValue(index);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onPicked.onSelected(picker.getValue()))
                .show();
    }
}
