/*
 * Lists the apps given as ResolveInfo entries, each shown with its icon and label, and reports a
 * tapped entry through setApp. The icon and label are loaded from the package manager of the
 * constructor's context at every bind. Each ViewHolder sends the entry at its current adapter
 * position to the listener.
 */
package com.beltalia.michael.qrtools.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltalia.michael.qrtools.R;

import java.util.List;

public class SelectAppAdapter extends RecyclerView.Adapter<SelectAppAdapter.ViewHolder> {

    private List<ResolveInfo> resolveInfoList;
    private OnClickListener mListener;
    private Context context;

    public SelectAppAdapter(Context context, List<ResolveInfo> resolveInfos, OnClickListener listener) {
        this.resolveInfoList = resolveInfos;
        this.mListener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public SelectAppAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_app, parent, false);
        return new ViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull SelectAppAdapter.ViewHolder holder, int position) {
        // The icon and label are looked up again at every bind rather than cached, so scrolling
        // back to a row repeats the package manager calls.
        Drawable icon = resolveInfoList.get(position).loadIcon(context.getPackageManager());
        holder.icon.setImageDrawable(icon);
        holder.name.setText(resolveInfoList.get(position).loadLabel(context.getPackageManager()));

    }

    @Override
    public int getItemCount() {
        return resolveInfoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private ImageView icon;
        private TextView name;
        private Context context;


        ViewHolder(View itemView, final Context context) {
            super(itemView);
            this.context = context;

            itemView.setOnClickListener(this);

            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }

        @Override
        public void onClick(View view) {
            // Sends the ResolveInfo at the holder's current adapter position back to the listener.
            mListener.setApp(resolveInfoList.get(getAdapterPosition()));
        }

    }

    /**
     * Implemented by the screen that opened the list, which receives the chosen app.
     */
    public interface OnClickListener {
        void setApp(ResolveInfo resolveInfo);
    }
}
