package sectionadapter;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * Convenience layer over the sectioned adapter. Each operation comes as a pair, one finding the
 * section adapter by Section instance and one by the tag the section was registered with, and both
 * forward to the same call.
 */
public class SectionUpdater extends SectionedRecyclerViewAdapter {

    /**
     * Positions and counts are passed through unchanged. Nothing is checked here, so out-of-range
     * values surface from the section adapter.
     */
    public void refreshSectionRange(Section section, int positionStart, int itemCount) {
        getAdapterForSection(section).d(positionStart, itemCount);
    }

    /**
     * Same as the Section overload, but the adapter is found through the tag, so the tag must
     * match the one used when the section was added.
     */
    public void refreshSectionRangeByTag(String tag, int positionStart, int itemCount) {
        getAdapterForSection(tag).d(positionStart, itemCount);
    }

    public void insertSectionRange(Section section, int positionStart, int itemCount) {
        getAdapterForSection(section).i(positionStart, itemCount);
    }

    public void insertSectionRangeByTag(String tag, int positionStart, int itemCount) {
        getAdapterForSection(tag).i(positionStart, itemCount);
    }

    public void hideSectionItem(Section section, int itemIndex) {
        getAdapterForSection(section).B(itemIndex);
    }

    public void hideSectionItemByTag(String tag, int itemIndex) {
        getAdapterForSection(tag).B(itemIndex);
    }

    public void setSectionState(Section section, Section.State state) {
        getAdapterForSection(section).l(state);
    }

    public void setSectionStateByTag(String tag, Section.State state) {
        getAdapterForSection(tag).l(state);
    }

    public void removeSectionItem(Section section, int itemIndex) {
        getAdapterForSection(section).e(itemIndex);
    }

    public void removeSectionItemByTag(String tag, int itemIndex) {
        getAdapterForSection(tag).e(itemIndex);
    }

    public void reloadSection(Section section) {
        getAdapterForSection(section).t();
    }

    public void reloadSectionByTag(String tag) {
        getAdapterForSection(tag).t();
    }

    public void showSectionItem(Section section, int itemIndex) {
        getAdapterForSection(section).f(itemIndex);
    }

    public void showSectionItemByTag(String tag, int itemIndex) {
        getAdapterForSection(tag).f(itemIndex);
    }

    public void changeSectionState(Section section, Section.State newState) {
        getAdapterForSection(section).z(newState);
    }

    public void changeSectionStateByTag(String tag, Section.State newState) {
        getAdapterForSection(tag).z(newState);
    }

    /**
     * Read straight from the section adapter on every call. Nothing is cached here, so the value
     * reflects the section at call time.
     */
    public int getSectionItemCount(Section section) {
        return getAdapterForSection(section).b();
    }

    public int getSectionItemCountByTag(String tag) {
        return getAdapterForSection(tag).b();
    }

    public int getSectionContentCount(Section section) {
        return getAdapterForSection(section).x();
    }

    public int getSectionContentCountByTag(String tag) {
        return getAdapterForSection(tag).x();
    }

    /**
     * The position given is forwarded as is. Its meaning and valid range are defined by the
     * section adapter, not by this class.
     */
    public int getSectionItemIndex(Section section, int positionInSection) {
        return getAdapterForSection(section).w(positionInSection);
    }

    public int getSectionItemIndexByTag(String tag, int positionInSection) {
        return getAdapterForSection(tag).w(positionInSection);
    }

    public int getSectionPosition(Section section) {
        return getAdapterForSection(section).p();
    }

    public int getSectionPositionByTag(String tag) {
        return getAdapterForSection(tag).p();
    }

    public void showSection(Section section) {
        getAdapterForSection(section).y();
    }

    public void showSectionByTag(String tag) {
        getAdapterForSection(tag).y();
    }

    public void hideSection(Section section) {
        getAdapterForSection(section).u();
    }

    public void hideSectionByTag(String tag) {
        getAdapterForSection(tag).u();
    }

    public void expandSection(Section section) {
        getAdapterForSection(section).v();
    }

    public void expandSectionByTag(String tag) {
        getAdapterForSection(tag).v();
    }

    public void collapseSection(Section section) {
        getAdapterForSection(section).a();
    }

    public void collapseSectionByTag(String tag) {
        getAdapterForSection(tag).a();
    }

    public void toggleSection(Section section) {
        getAdapterForSection(section).C();
    }

    public void toggleSectionByTag(String tag) {
        getAdapterForSection(tag).C();
    }

    public void clearSectionItems(Section section) {
        getAdapterForSection(section).s();
    }

    public void clearSectionItemsByTag(String tag) {
        getAdapterForSection(tag).s();
    }

    public void resetSection(Section section) {
        getAdapterForSection(section).j();
    }

    public void resetSectionByTag(String tag) {
        getAdapterForSection(tag).j();
    }

    public void dropSection(Section section) {
        getAdapterForSection(section).k();
    }

    public void dropSectionByTag(String tag) {
        getAdapterForSection(tag).k();
    }

    public void removeSectionItemAt(Section section, int positionInSection) {
        getAdapterForSection(section).r(positionInSection);
    }

    public void removeSectionItemAtByTag(String tag, int positionInSection) {
        getAdapterForSection(tag).r(positionInSection);
    }

    public void insertSectionItemAt(Section section, int positionInSection) {
        getAdapterForSection(section).q(positionInSection);
    }

    public void insertSectionItemAtByTag(String tag, int positionInSection) {
        getAdapterForSection(tag).q(positionInSection);
    }

    public void removeSectionRange(Section section, int itemIndex, int itemCount) {
        getAdapterForSection(section).n(itemIndex, itemCount);
    }

    public void removeSectionRangeByTag(String tag, int itemIndex, int itemCount) {
        getAdapterForSection(tag).n(itemIndex, itemCount);
    }

    /**
     * Source index goes first and target index second. Swapping them reverses the move.
     */
    public void moveSectionItem(Section section, int sourceItemIndex, int targetItemIndex) {
        getAdapterForSection(section).c(sourceItemIndex, targetItemIndex);
    }

    /**
     * Unlike the other methods, this one uses notifyItemRangeChanged with a payload. A non-null
     * payload lets bound views take a partial update instead of a full rebind.
     */
    public void changeSectionItemPayload(Section section, int itemIndex, int itemCount, Object payload) {
        getAdapterForSection(section).notifyItemRangeChanged(itemIndex, itemCount, payload);
    }

    /**
     * Tag-based twin of moveSectionItem, with the same argument order.
     */
    public void moveSectionItemByTag(String tag, int sourceItemIndex, int targetItemIndex) {
        getAdapterForSection(tag).c(sourceItemIndex, targetItemIndex);
    }

    public void changeSectionItemPayloadByTag(String tag, int itemIndex, int itemCount, Object payload) {
        getAdapterForSection(tag).notifyItemRangeChanged(itemIndex, itemCount, payload);
    }

}
