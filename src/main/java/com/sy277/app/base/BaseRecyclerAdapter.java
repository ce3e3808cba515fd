/*
 * RecyclerView adapter that maps each item's class to a row type: Builder pairs classes with
 * VHolder row handlers in order, and the index of a pair becomes the view type. onCreateViewHolder
 * inflates that handler's layout and onBindViewHolder hands the item to it. The data list is kept
 * here, and each mutator sends the matching change notice.
 */
package com.sy277.app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.VHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with several row types: each item is shown by the holder bound to its class.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<AbsHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    /**
     * mClasses and mHolders are parallel lists: index i of one belongs to index i of the other,
     * and that index is the view type.
     */
    private final List<Class<?>> mClasses;
    private final List<VHolder> mHolders;
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener mListener;

    private BaseRecyclerAdapter(List<Class<?>> classes, List<VHolder> holders) {
        mClasses = classes;
        mHolders = holders;
    }

    public static class Builder<T> {
        private final List<Class<?>> classes = new ArrayList<>();
        private final List<VHolder> holders = new ArrayList<>();

        /**
         * Binding the same class twice keeps both entries, but the exact-class lookup in
         * getItemViewType takes the first.
         */
        public Builder<T> bind(Class<?> clazz, VHolder holder) {
            classes.add(clazz);
            holders.add(holder);
            return this;
        }

        public BaseRecyclerAdapter<T> build() {
            return new BaseRecyclerAdapter<>(classes, holders);
        }
    }

    /** Tags the holders; a fragment given here is the holders' _mFragment. */
    public BaseRecyclerAdapter<T> setTag(int key, Object value) {
        // Only a BaseFragment value has an effect; it is given to every holder bound so far, and
        // other values are ignored.
        if (value instanceof BaseFragment) {
            for (VHolder holder : mHolders) {
                holder.setFragment((BaseFragment<?>) value);
            }
        }
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Returns the list itself, so changes made through it send no notice to the view.
     */
    public List<T> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void addAllData(List<? extends T> list) {
        int start = mData.size();
        mData.addAll(list);
        // E.g. with 3 items, adding a list of 2 notifies positions 3 and 4 (start 3, count 2).
        notifyItemRangeInserted(start, list.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void updateData(T item, int position) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An exact class match comes first; otherwise the first bound class that is a supertype is
        // used, e.g. a subclass of a bound Bean shares Bean's row type. An item matching neither
        // throws.
        Class<?> clazz = mData.get(position).getClass();
        int type = mClasses.indexOf(clazz);
        for (int i = 0; type < 0 && i < mClasses.size(); i++) {
            if (mClasses.get(i).isAssignableFrom(clazz)) type = i;
        }
        if (type < 0) throw new IllegalStateException("no holder bound for " + clazz.getName());
        return type;
    }

    @NonNull
    @Override
    public AbsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VHolder holder = mHolders.get(viewType);
        return holder.createViewHolder(LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AbsHolder holder, int position) {
        T item = mData.get(position);
        // The type is worked out again from the item, so the handler bound to the item's class
        // does the binding.
        mHolders.get(getItemViewType(position)).bindItem(holder, item);
        if (mListener != null) {
            // A listener set after rows were bound reaches those rows only when they are bound
            // again.
            holder.itemView.setOnClickListener(v -> mListener.onItemClick(v, position, item));
        }
    }
}
