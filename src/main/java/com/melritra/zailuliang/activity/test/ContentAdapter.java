/*
 * Supplies a RecyclerView with a fixed list of fifteen rows, each inflated from item_content and
 * showing "content" followed by its position, so rows read content0 through content14.
 */
package com.melritra.zailuliang.activity.test;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melritra.zailuliang.R;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ContentView(inflater.inflate(R.layout.item_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a ContentView for every view type.
        ContentView contentView = (ContentView) holder;
        contentView.textView.setText("content" + position);
    }

    @Override
    public int getItemCount() {
        // Fixed count with no backing data; positions run 0 to 14.
        return 15;
    }

    public class ContentView extends RecyclerView.ViewHolder {

        private TextView textView;

        public ContentView(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.context_text);
        }
    }
}
