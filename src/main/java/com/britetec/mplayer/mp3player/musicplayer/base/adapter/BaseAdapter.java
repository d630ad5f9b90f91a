/*
 * Base for data-binding RecyclerView adapters. It inflates one layout from getLayoutId for every
 * view type and wraps it in a BindingViewHolder with the subclass's click listener. On bind, it
 * passes the holder's binding, cast to B, and the position to bindItem.
 */
package com.britetec.mplayer.mp3player.musicplayer.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAdapter<B extends ViewDataBinding, T> extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BindingViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    public BindingViewHolder createBindingHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view to the parent itself.
        return new BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false), getClickListener());
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(BindingViewHolder holder, int i) {
        // This unchecked cast holds only while every holder comes from createBindingHolder, with a
        // layout whose binding class is B.
        bindItem((B) holder.getBinding(), i);
    }

    protected abstract int getLayoutId();
    protected abstract void bindItem(B binding, int i);
    protected abstract View.OnClickListener getClickListener();
}
