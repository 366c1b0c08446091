/*
 * Generic RecyclerView adapter base that holds a context, an item list and a click listener, and
 * leaves view holder creation and binding to subclasses. The list may be null; count and lookup
 * then report it as empty, and addItems creates it when needed.
 */
package app.base.mvp;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    public Context context;

    /**
     * Stores the caller's list reference as given, so clear and addItems change that same list.
     */
    public List<T> items = null;

    /**
     * Only stored here; subclasses decide when to call onItemClick.
     */
    public OnItemClickListener listener = null;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Neither clear nor addItems notifies the adapter, so callers must trigger a RecyclerView
     * refresh themselves.
     */
    public void clear() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int postion) {
        T ret = null;
        // Out-of-range positions yield null instead of throwing: with 3 items, positions -1 and 3
        // both return null.
        if (items != null && postion >= 0 && postion < items.size()) {
            ret = items.get(postion);
        }
        return ret;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            // A null list is replaced by a new ArrayList on the first non-empty add; null or empty
            // input leaves the state unchanged.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.addAll(items);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
