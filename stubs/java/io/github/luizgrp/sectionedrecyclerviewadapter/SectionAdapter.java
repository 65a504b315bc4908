/*
 * Stand-in for SectionAdapter of SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter),
 * which no registry serves here: what getAdapterForSection returns. It turns positions within one
 * section (item 0 is the first item after the header) into adapter positions and passes the
 * change on to the RecyclerView.Adapter's notify* calls. The caller changes the Section first
 * (state, visibility, header, footer, items), then tells this adapter what changed.
 * Only the members sectionadapter.SectionUpdater calls.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {

    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    public int getSectionPosition() {
        return adapter.sectionStart(section);
    }

    /** Item position within the section for an adapter position. */
    public int getPositionInSection(int position) {
        return position - getSectionPosition() - (section.hasHeader() ? 1 : 0);
    }

    private int getPositionInAdapter(int position) {
        return getSectionPosition() + (section.hasHeader() ? 1 : 0) + position;
    }

    public int getHeaderPosition() {
        if (!section.hasHeader()) {
            throw new IllegalStateException("Section has no header");
        }
        return getSectionPosition();
    }

    public int getFooterPosition() {
        if (!section.hasFooter()) {
            throw new IllegalStateException("Section has no footer");
        }
        return getSectionPosition() + section.getSectionItemsTotal() - 1;
    }

    public void notifyHeaderChanged() {
        adapter.notifyItemChanged(getHeaderPosition());
    }

    public void notifyHeaderInserted() {
        adapter.notifyItemInserted(getHeaderPosition());
    }

    /** After setHasHeader(false): the header stood where the section now starts. */
    public void notifyHeaderRemoved() {
        adapter.notifyItemRemoved(getSectionPosition());
    }

    public void notifyFooterChanged() {
        adapter.notifyItemChanged(getFooterPosition());
    }

    public void notifyFooterInserted() {
        adapter.notifyItemInserted(getFooterPosition());
    }

    /** After setHasFooter(false): the footer stood right after the section's last row. */
    public void notifyFooterRemoved() {
        adapter.notifyItemRemoved(getSectionPosition() + section.getSectionItemsTotal());
    }

    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(getPositionInAdapter(position));
    }

    public void notifyAllItemsChanged() {
        notifyItemRangeChanged(0, section.getContentItemsTotal());
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(getPositionInAdapter(positionStart), itemCount, payload);
    }

    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(getPositionInAdapter(position));
    }

    public void notifyAllItemsInserted() {
        notifyItemRangeInserted(0, section.getContentItemsTotal());
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(getPositionInAdapter(position));
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(getPositionInAdapter(positionStart), itemCount);
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(getPositionInAdapter(fromPosition), getPositionInAdapter(toPosition));
    }

    /** From one not-loaded state to another: the one state row changes. */
    public void notifyNotLoadedStateChanged(Section.State previousState) {
        notifyItemChanged(0);
    }

    /** From a not-loaded state to LOADED: the state row becomes the first item, the rest come in. */
    public void notifyStateChangedToLoaded(Section.State previousState) {
        int items = section.getContentItemsTotal();
        if (items == 0) {
            notifyItemRemoved(0);
            return;
        }
        notifyItemChanged(0);
        if (items > 1) {
            notifyItemRangeInserted(1, items - 1);
        }
    }

    /** From LOADED (with previousContentItemsCount items) to a not-loaded state: one state row is left. */
    public void notifyStateChangedFromLoaded(int previousContentItemsCount) {
        if (previousContentItemsCount == 0) {
            notifyItemInserted(0);
            return;
        }
        if (previousContentItemsCount > 1) {
            notifyItemRangeRemoved(1, previousContentItemsCount - 1);
        }
        notifyItemChanged(0);
    }

    /** After setVisible(true): all the section's rows come in. */
    public void notifySectionChangedToVisible() {
        adapter.notifyItemRangeInserted(getSectionPosition(), section.getSectionItemsTotal());
    }

    /** After setVisible(false): the section's rows, which started at previousSectionPosition, go. */
    public void notifySectionChangedToInvisible(int previousSectionPosition) {
        adapter.notifyItemRangeRemoved(previousSectionPosition, section.getSectionItemsTotal());
    }
}
