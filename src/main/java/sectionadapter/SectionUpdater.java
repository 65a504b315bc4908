/*
 * Extends the sectioned adapter with section-level change notifications. Most methods look up the
 * section's helper through getAdapterForSection and call one of its notify methods with positions
 * counted inside that section. The rest either call notifyDataSetChanged on the whole adapter or
 * read counts and positions. None of them change section data, so the caller must first update the
 * Section's contents, state or visibility and then call the matching method here; otherwise
 * RecyclerView sees counts that disagree with its notifications.
 */
package sectionadapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * Convenience layer over the sectioned adapter. Each operation comes as a pair, one taking the
 * Section instance and one the tag the section was registered with, and both forward to the same
 * call.
 */
public class SectionUpdater extends SectionedRecyclerViewAdapter {

    /**
     * positionStart counts from the section's first content row, after any header. For example, a
     * section at adapter position 10 with a header maps positionStart 2 to adapter position 13.
     */
    public void refreshSectionRange(Section section, int positionStart, int itemCount) {
        getAdapterForSection(section).notifyItemRangeChanged(positionStart, itemCount);
    }

    public void refreshSectionRangeByTag(String tag, int positionStart, int itemCount) {
        getAdapterForSection(tag).notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Call this after the new items are in the section's data, so the adapter count already
     * includes them.
     */
    public void insertSectionRange(Section section, int positionStart, int itemCount) {
        getAdapterForSection(section).notifyItemRangeInserted(positionStart, itemCount);
    }

    public void insertSectionRangeByTag(String tag, int positionStart, int itemCount) {
        getAdapterForSection(tag).notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * This sends the same notification as removeSectionItem, and the item must already be gone
     * from the section's data.
     */
    public void hideSectionItem(Section section, int itemIndex) {
        getAdapterForSection(section).notifyItemRemoved(itemIndex);
    }

    public void hideSectionItemByTag(String tag, int itemIndex) {
        getAdapterForSection(tag).notifyItemRemoved(itemIndex);
    }

    /**
     * Use this for a change from one not-loaded state to another; the library reads the argument
     * as the state the section had before the change.
     */
    public void setSectionState(Section section, Section.State state) {
        getAdapterForSection(section).notifyNotLoadedStateChanged(state);
    }

    public void setSectionStateByTag(String tag, Section.State state) {
        getAdapterForSection(tag).notifyNotLoadedStateChanged(state);
    }

    public void removeSectionItem(Section section, int itemIndex) {
        getAdapterForSection(section).notifyItemRemoved(itemIndex);
    }

    public void removeSectionItemByTag(String tag, int itemIndex) {
        getAdapterForSection(tag).notifyItemRemoved(itemIndex);
    }

    public void reloadSection(Section section) {
        getAdapterForSection(section).notifyAllItemsChanged();
    }

    public void reloadSectionByTag(String tag) {
        getAdapterForSection(tag).notifyAllItemsChanged();
    }

    public void showSectionItem(Section section, int itemIndex) {
        getAdapterForSection(section).notifyItemInserted(itemIndex);
    }

    public void showSectionItemByTag(String tag, int itemIndex) {
        getAdapterForSection(tag).notifyItemInserted(itemIndex);
    }

    /**
     * notifyStateChangedToLoaded reads the argument as the state the section had before it became
     * LOADED.
     */
    public void changeSectionState(Section section, Section.State newState) {
        getAdapterForSection(section).notifyStateChangedToLoaded(newState);
    }

    public void changeSectionStateByTag(String tag, Section.State newState) {
        getAdapterForSection(tag).notifyStateChangedToLoaded(newState);
    }

    /**
     * Read straight from the section on every call. Nothing is cached here, so the value
     * reflects the section at call time.
     */
    public int getSectionItemCount(Section section) {
        return section.getSectionItemsTotal();
    }

    public int getSectionItemCountByTag(String tag) {
        return getSection(tag).getSectionItemsTotal();
    }

    /**
     * Counts only the section's content rows, without header, footer or state row;
     * getSectionItemCount adds those. For example, three items with a header and a footer give 3
     * here and 5 there.
     */
    public int getSectionContentCount(Section section) {
        return section.getContentItemsTotal();
    }

    public int getSectionContentCountByTag(String tag) {
        return getSection(tag).getContentItemsTotal();
    }

    /**
     * The argument goes to getPositionInSection, which turns an adapter position into one inside
     * the section. With the section at 5 and a header, 7 becomes 7 - 5 - 1 = 1.
     */
    public int getSectionItemIndex(Section section, int positionInSection) {
        return getAdapterForSection(section).getPositionInSection(positionInSection);
    }

    public int getSectionItemIndexByTag(String tag, int positionInSection) {
        return getAdapterForSection(tag).getPositionInSection(positionInSection);
    }

    public int getSectionPosition(Section section) {
        return getAdapterForSection(section).getSectionPosition();
    }

    public int getSectionPositionByTag(String tag) {
        return getAdapterForSection(tag).getSectionPosition();
    }

    /**
     * The section must already be visible; the notification inserts all of its rows.
     */
    public void showSection(Section section) {
        getAdapterForSection(section).notifySectionChangedToVisible();
    }

    public void showSectionByTag(String tag) {
        getAdapterForSection(tag).notifySectionChangedToVisible();
    }

    /**
     * Reads the section's position at call time and passes it as the place the section occupied
     * when its rows are removed.
     */
    public void hideSection(Section section) {
        getAdapterForSection(section).notifySectionChangedToInvisible(getSectionPosition(section));
    }

    public void hideSectionByTag(String tag) {
        getAdapterForSection(tag).notifySectionChangedToInvisible(getAdapterForSection(tag).getSectionPosition());
    }

    public void expandSection(Section section) {
        getAdapterForSection(section).notifyAllItemsInserted();
    }

    public void expandSectionByTag(String tag) {
        getAdapterForSection(tag).notifyAllItemsInserted();
    }

    /**
     * Rebinds the whole adapter rather than one section, which RecyclerView handles without
     * per-item animations; the same applies to toggle, clear and reset below.
     */
    public void collapseSection(Section section) {
        notifyDataSetChanged();
    }

    public void collapseSectionByTag(String tag) {
        notifyDataSetChanged();
    }

    public void toggleSection(Section section) {
        notifyDataSetChanged();
    }

    public void toggleSectionByTag(String tag) {
        notifyDataSetChanged();
    }

    public void clearSectionItems(Section section) {
        notifyDataSetChanged();
    }

    public void clearSectionItemsByTag(String tag) {
        notifyDataSetChanged();
    }

    public void resetSection(Section section) {
        notifyDataSetChanged();
    }

    public void resetSectionByTag(String tag) {
        notifyDataSetChanged();
    }

    public void dropSection(Section section) {
        getAdapterForSection(section).notifySectionChangedToInvisible(getSectionPosition(section));
    }

    public void dropSectionByTag(String tag) {
        getAdapterForSection(tag).notifySectionChangedToInvisible(getAdapterForSection(tag).getSectionPosition());
    }

    public void removeSectionItemAt(Section section, int positionInSection) {
        getAdapterForSection(section).notifyItemRemoved(positionInSection);
    }

    public void removeSectionItemAtByTag(String tag, int positionInSection) {
        getAdapterForSection(tag).notifyItemRemoved(positionInSection);
    }

    public void insertSectionItemAt(Section section, int positionInSection) {
        getAdapterForSection(section).notifyItemInserted(positionInSection);
    }

    public void insertSectionItemAtByTag(String tag, int positionInSection) {
        getAdapterForSection(tag).notifyItemInserted(positionInSection);
    }

    /**
     * itemIndex and itemCount are counted within the section, and the rows must already be gone
     * from its data.
     */
    public void removeSectionRange(Section section, int itemIndex, int itemCount) {
        getAdapterForSection(section).notifyItemRangeRemoved(itemIndex, itemCount);
    }

    public void removeSectionRangeByTag(String tag, int itemIndex, int itemCount) {
        getAdapterForSection(tag).notifyItemRangeRemoved(itemIndex, itemCount);
    }

    /**
     * Both indexes are positions inside the same section.
     */
    public void moveSectionItem(Section section, int sourceItemIndex, int targetItemIndex) {
        getAdapterForSection(section).notifyItemMoved(sourceItemIndex, targetItemIndex);
    }

    /**
     * RecyclerView passes the payload to onBindViewHolder's payload list, so the rows can be
     * updated in part instead of fully rebound.
     */
    public void changeSectionItemPayload(Section section, int itemIndex, int itemCount, Object payload) {
        getAdapterForSection(section).notifyItemRangeChanged(itemIndex, itemCount, payload);
    }

    public void moveSectionItemByTag(String tag, int sourceItemIndex, int targetItemIndex) {
        getAdapterForSection(tag).notifyItemMoved(sourceItemIndex, targetItemIndex);
    }

    public void changeSectionItemPayloadByTag(String tag, int itemIndex, int itemCount, Object payload) {
        getAdapterForSection(tag).notifyItemRangeChanged(itemIndex, itemCount, payload);
    }

}
