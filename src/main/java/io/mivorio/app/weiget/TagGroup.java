/*
 * A flow layout of removable tags. Each string gets a TagView whose close action calls back into
 * this group's onClick. onClick finds the view's position, removes the string and the view at that
 * position, and then notifies the listener. tags and tagViews are kept parallel: every add and
 * removal touches both lists at the same index. The setTags overloads replace everything and skip
 * null entries, and clearing fires no callback.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签组（点击走删除逻辑）
 */
public class TagGroup extends QMUIFloatLayout implements View.OnClickListener {

    public TagGroup.OnTagRemoveListener tagRemoveListener;
    public List<String> tags = new ArrayList<>();
    public List<View> tagViews = new ArrayList<>();

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addTag(String tag) {
        if (tag != null) {
            tags.add(tag);
            TagView tagView = new TagView(getContext(), tag, TagGroup.this);
            tagViews.add(tagView);
            addView(tagView);
        }
    }

    public void clearTags() {
        tags.clear();
        tagViews.clear();
        removeAllViews();
    }

    public List<String> getTags() {
        // Returns the list itself, not a copy; changing it from outside leaves it out of step with
        // tagViews.
        return tags;
    }

    @Override
    public void onClick(View v) {
        // View uses identity for equals, so the index is the clicked tag's position. For example,
        // with tags [a, b, c], a click on the second view removes "b" and reports (1, "b"), and
        // "c" then moves to index 1.
        int index = tagViews.indexOf(v);
        if (index >= 0 && tags.size() > index) {
            String value = tags.get(index);
            // remove(int) drops by position here, while tagViews.remove(v) below drops by object.
            tags.remove(index);
            tagViews.remove(v);
            removeView(v);
            if (tagRemoveListener != null) {
                tagRemoveListener.onTagRemoved(index, value);
            }
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnTagRemoveListener(TagGroup.OnTagRemoveListener listener) {
        this.tagRemoveListener = listener;
    }

    public void setTags(List<String> tags) {
        clearTags();
        if (tags != null) {
            for (final String str : tags) {
                addTag(str);
            }
        }
    }

    public void setTags(String... tags) {
        clearTags();
        if (tags != null) {
            for (final String str : tags) {
                addTag(str);
            }
        }
    }

    public interface OnTagRemoveListener {

        /**
         * 回调，删除某个Tag
         *
         * @param index    下标
         * @param removeTag 删除的Tag
         */
        void onTagRemoved(int index, String removeTag);

    }

}
