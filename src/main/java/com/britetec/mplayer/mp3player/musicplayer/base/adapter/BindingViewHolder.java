/*
 * Holds a data binding and its root view, setting the root's click listener and tagging the root
 * with this holder.
 */
package com.britetec.mplayer.mp3player.musicplayer.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding, View.OnClickListener clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.binding.getRoot().setOnClickListener(clickListener);
        // The tag lets a shared click listener get back from the clicked view to this holder and
        // its position.
        this.binding.getRoot().setTag(this);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
