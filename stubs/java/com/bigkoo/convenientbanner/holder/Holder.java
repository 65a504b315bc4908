/*
 * Stand-in for ConvenientBanner's Holder (com.bigkoo.convenientbanner.holder), not served by any
 * registry here: the view holder of one banner page. The constructor hands the page view to
 * initView; the banner calls updateUI with the page's data.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
