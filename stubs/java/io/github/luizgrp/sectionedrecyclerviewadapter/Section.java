/*
 * Stand-in for Section of SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter),
 * which no registry serves here: one section of a SectionedRecyclerViewAdapter, with an optional
 * header and footer, a state (while not LOADED the section shows one state row in place of its
 * items) and a visibility. Rows are created and bound by the subclass.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {

    public enum State { LOADING, LOADED, FAILED, EMPTY }

    private State state = State.LOADED;
    private boolean visible = true;
    private boolean hasHeader;
    private boolean hasFooter;

    /** Number of item rows while the section is LOADED. */
    public abstract int getContentItemsTotal();

    /** viewType is one of SectionedRecyclerViewAdapter.VIEW_TYPE_*. */
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /** positionInSection counts the item rows (0 for the header, footer and state rows). */
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, int positionInSection);

    /** Rows the section takes in the adapter: header, items (or the one state row), footer. */
    public final int getSectionItemsTotal() {
        int content = state == State.LOADED ? getContentItemsTotal() : 1;
        return (hasHeader ? 1 : 0) + content + (hasFooter ? 1 : 0);
    }

    public final State getState() {
        return state;
    }

    public final void setState(State state) {
        this.state = state;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean hasHeader() {
        return hasHeader;
    }

    public final void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public final boolean hasFooter() {
        return hasFooter;
    }

    public final void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }
}
