/*
 * Extension helpers set up a RecyclerView or SwipeRecyclerView in one chained call and map an
 * integer choice to a BaseQuickAdapter animation.
 */
package com.torrelia.care.ext

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/**
 * 设置给定的LayoutManger和adapter到对应的RecyclerView
 */
fun RecyclerView.setupRecyclerView(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, nestedScrollingEnabled: Boolean = true): RecyclerView {
    this.layoutManager = layoutManger
    // Fixed size tells RecyclerView that adapter changes never resize the view itself, so it can
    // skip a full relayout. Lists whose item count drives the view's size need this set to false.
    this.setHasFixedSize(true)
    this.adapter = bindAdapter
    this.isNestedScrollingEnabled = nestedScrollingEnabled
    // Returning the receiver lets callers chain further calls.
    return this
}

/**
 * 设置给定的LayoutManger和adapter到对应的SwipeRecyclerView
 */
fun SwipeRecyclerView.setupSwipeRecyclerView(layoutManger: RecyclerView.LayoutManager, bindAdapter: RecyclerView.Adapter<*>, nestedScrollingEnabled: Boolean = true): SwipeRecyclerView {
    this.layoutManager = layoutManger
    this.setHasFixedSize(true)
    this.adapter = bindAdapter
    this.isNestedScrollingEnabled = nestedScrollingEnabled
    return this
}

/**
 * 设置adapter的动画类型
 */
fun BaseQuickAdapter<*, *>.setAnimationType(index: Int) {
    // Index 0 turns animation off and sets no type. Index n turns it on and picks AnimationType
    // entry n-1, so 1 selects the first.
    if (index == 0) {
        animationEnable = false
    } else {
        animationEnable = true
        // The order of values() decides the mapping, and a negative index or one past the entry
        // count throws ArrayIndexOutOfBoundsException.
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.values()[index - 1])
    }
}
