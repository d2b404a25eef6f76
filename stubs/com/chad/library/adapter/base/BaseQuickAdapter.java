package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a list adapter library's base adapter (no registry serves it): rows inflated from one
 * layout and filled by the subclass's convert, with row and child-view click listeners.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseQuickAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    protected BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(Holder helper, T item);

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * Counts only the data rows, whereas the library's adapter also counts header, footer, empty
     * and load-more views.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), this);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Passes the raw adapter position, whereas the library first subtracts the header
                // count.
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        convert(holder, data.get(position));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        private final BaseQuickAdapter<?> adapter;

        Holder(View itemView, BaseQuickAdapter<?> adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        public <V extends View> V getView(int viewId) {
            return itemView.findViewById(viewId);
        }

        public Holder setText(int viewId, CharSequence text) {
            ((TextView) getView(viewId)).setText(text);
            return this;
        }

        /** Passes clicks on this child view to the adapter's child click listener. */
        public Holder addOnClickListener(int viewId) {
            getView(viewId).setOnClickListener(v -> {
                if (adapter.onItemChildClickListener != null) {
                    adapter.onItemChildClickListener.onItemChildClick(adapter, v, getAdapterPosition());
                }
            });
            return this;
        }
    }
}
