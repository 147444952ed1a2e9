/*
 * Binds annotated views with ButterKnife when the holder is created, and on each onBind stores the
 * current item and position for subclasses.
 */
package com.telrenor.android.uikit.base.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    @Nullable
    protected T mItem;

    private int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * Overrides must call super, or mItem keeps the previously bound item.
     */
    @CallSuper
    public void onBind(T mItem,int mPosition) {
        this.mItem = mItem;
        position = mPosition;
    }
}
