/*
 * Backs a RecyclerView with a list of items that all use one layout. onCreateViewHolder inflates
 * that layout, and onBindViewHolder hands the view and its item to the binder. The binder fills
 * the view on every bind, including recycled views.
 */
package com.bramenix.cutmusic2.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown with one item layout; binder fills an item view from its item.
 */
public class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Binder<T> {
        void bind(View view, T item);
    }

    private final List<T> items = new ArrayList<>();
    private final int layout;
    private final Binder<T> binder;

    public ItemAdapter(int layout, Binder<T> binder) {
        this.layout = layout;
        this.binder = binder;
    }

    public void set(List<T> list) {
        items.clear();
        // A null list leaves the adapter empty, and every row is redrawn.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        binder.bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
