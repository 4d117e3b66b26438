/*
 * Binds a list of image URLs to recycled item views and loads each URL into its picture view with
 * Glide. A tap on an item's close icon, which every bind makes visible, is reported by position to
 * an OnItemClickListener. The list and the listener are supplied through setters after
 * construction.
 */
package com.welnotro.mind.aiui.adapter;

import app.callback.OnItemClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnotro.mind.R;

import java.util.List;

public class PicAdapter extends BaseAdapter {
    List<String> urls;
    Context context;
    OnItemClickListener onCallBackListener;
    public PicAdapter(Context context)
    {
        this.context = context;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setUrls is called.
        return null == urls ? 0 :urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_pic,null);
            holder = new PicViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder  = (PicViewHolder)convertView.getTag();
        }
        holder.closeImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(urls.get(position)).into(holder.picImage);
        // The listener is reassigned on every bind, so a recycled view reports its current
        // position rather than the one it was first created for.
        holder.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCallBackListener has to be set before any close icon is tapped.
                onCallBackListener.onItemsClick(position);
            }
        });
        return convertView;
    }
    public void setUrls(List<String> urls)
    {
        // Keeps the caller's list by reference; the view only redraws once the adapter is notified
        // of the change.
        this.urls = urls;
    }
    public void setOnCallBackListener(OnItemClickListener onCallBackListener)
    {
        this.onCallBackListener = onCallBackListener;
    }
    private static class PicViewHolder
    {

        ImageView picImage;
        ImageView closeImage;
        public PicViewHolder(View view)
        {
            picImage = view.findViewById(R.id.m_pic_iv);
            closeImage = view.findViewById(R.id.m_close_iv);
        }
    }
}
