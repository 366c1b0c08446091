/*
 * A ConstraintLayout that inflates its empty-state layout into itself and can replace that
 * layout's text with a given notice.
 */
package io.mivorio.app.weiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import io.mivorio.app.R;

public class EmptyView extends ConstraintLayout {
    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, String notice) {
        super(context);

        ViewGroup.inflate(context, R.layout.view_empty, this);
        // ButterKnife finds EmptyView_ViewBinding by name and fills mTvEmpty, which must happen
        // before it is used below.
        ButterKnife.bind(this);

        // A null or empty notice keeps the text defined in the layout, which is also what the
        // one-argument constructor gets.
        if (!TextUtils.isEmpty(notice)) {
            mTvEmpty.setText(notice);
        }
    }

    public TextView mTvEmpty;
}
