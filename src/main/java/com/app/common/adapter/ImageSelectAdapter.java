/*
 * RecyclerView adapter for picking up to nine images. One layout serves both the picture cells and
 * the trailing add cell, which are told apart only by position. Pictures load through
 * ImageLoaderHelper as rounded thumbnails of their compressed path, and deleting one removes it
 * from the caller's own list and refreshes every cell.
 */
package com.app.common.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.filter.options.ImageLoaderHelper;

import com.bumptech.glide.Glide;
import com.galvimex.project.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images (item_img_list) followed by an "add" cell while fewer than MAX are picked.
 * The add cell calls OnClickListener.onAddClick; a picture's iv_del removes it from the list
 * given to setData.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.Holder> {
    public static final int MAX = 9;

    public interface OnClickListener {
        void onAddClick();
    }

    private final Context context;
    private final OnClickListener listener;
    private List<LocalMedia> data = new ArrayList<>();

    public ImageSelectAdapter(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<LocalMedia> data) {
        // The list is kept by reference, not copied, so deletions show up in the caller's list;
        // this method does not refresh the view itself.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public int getItemCount() {
        // Example: 3 picked gives 4 cells with the add cell at position 3; 9 picked gives 9 cells
        // and no add cell.
        return data.size() < MAX ? data.size() + 1 : data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_img_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (position == data.size()) {
            // Cancels any thumbnail load left on this recycled holder, so it cannot overwrite the
            // add icon.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.ic_add_img);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> listener.onAddClick());
            return;
        }
        ImageLoaderHelper.loadThumbnail(context, holder.image, data.get(position).getCompressPath(), 6);
        holder.delete.setVisibility(View.VISIBLE);
        // Clears an add-cell click left from an earlier use of this holder.
        holder.itemView.setOnClickListener(null);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time, because the position from binding goes stale
            // after earlier deletions.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < data.size()) {
                data.remove(index);
                // A full refresh also brings back the add cell when the count drops below MAX.
                notifyDataSetChanged();
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_img);
            delete = itemView.findViewById(R.id.iv_del);
        }
    }
}
