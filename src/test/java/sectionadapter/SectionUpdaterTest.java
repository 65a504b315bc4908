/*
 * Checks the change notifications SectionUpdater sends to registered RecyclerView observers.
 * Sections are small fakes whose content count is fixed, with a header and visibility chosen per
 * test. Each test works out which absolute adapter positions a call touches and compares them with
 * what an observer records. Positions count the header row and skip sections that are not visible.
 */
package sectionadapter;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionUpdaterTest {

    private static Section section(int items, boolean header, boolean visible) {
        // The fake never creates views; its content count is the constant items, so hiding or
        // removing an item never changes later counts or positions.
        Section s = new Section() {
            @Override
            public int getContentItemsTotal() {
                return items;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The tests only listen for notifications and never lay out rows, so creating a
                // view holder is never expected.
                throw new UnsupportedOperationException();
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType, int positionInSection) {
            }
        };
        s.setHasHeader(header);
        s.setVisible(visible);
        return s;
    }

    /** A range in a later section lands past the rows of the visible sections before it and its own header. */
    @Test
    public void rangeInLaterSectionNotifiesAbsolutePositions() {
        SectionUpdater updater = new SectionUpdater();
        updater.addSection("first", section(3, true, true));
        updater.addSection("hidden", section(2, true, false));
        // The rows are first's header and 3 items at positions 0 to 3, nothing for the hidden
        // section, then last's header at 4 and its items at 5 to 8, which gives 9 rows.
        updater.addSection("last", section(4, true, true));
        List<int[]> changes = new ArrayList<>();
        updater.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changes.add(new int[] {positionStart, itemCount});
            }
        });

        // Item 1 of last is position 4 plus the header plus 1, which is 6, and 2 items follow,
        // which gives the expected range {6, 2}.
        updater.refreshSectionRangeByTag("last", 1, 2);

        assertEquals(9, updater.getItemCount());
        assertEquals(1, changes.size());
        assertEquals(Arrays.toString(new int[] {6, 2}), Arrays.toString(changes.get(0)));
    }

    /** Each call signals the rows its name says; collapse, toggle, clear and reset redraw the list. */
    @Test
    public void sectionCallsNotifyWhatTheirNamesSay() {
        SectionUpdater updater = new SectionUpdater();
        updater.addSection("first", section(3, true, true));
        Section last = section(4, true, true);
        updater.addSection("last", last);
        List<String> events = new ArrayList<>();
        updater.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("all");
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                events.add("changed " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("removed " + positionStart + "+" + itemCount);
            }
        });

        // The item count includes the header (4 + 1 = 5), while the content count does not (4).
        assertEquals(5, updater.getSectionItemCount(last));
        assertEquals(4, updater.getSectionContentCount(last));
        assertEquals(5, updater.getSectionItemCountByTag("last"));
        assertEquals(4, updater.getSectionContentCountByTag("last"));
        // Item 1 of last is at 4 + 1 + 1 = 6. Because the fake's count is fixed, the repeated call
        // by tag reports the same "removed 6+1".
        updater.hideSectionItem(last, 1);
        updater.hideSectionItemByTag("last", 1);
        updater.showSectionItem(last, 1);
        updater.showSectionItemByTag("last", 1);
        // Item 0 is at 4 + 1 = 5, which gives "removed 5+1" twice.
        updater.removeSectionItem(last, 0);
        updater.removeSectionItemByTag("last", 0);
        // Collapse, toggle, clear and reset, each called by object and by tag, account for the
        // eight "all" events, which are full-list changes.
        updater.collapseSection(last);
        updater.collapseSectionByTag("last");
        updater.toggleSection(last);
        updater.toggleSectionByTag("last");
        updater.clearSectionItems(last);
        updater.clearSectionItemsByTag("last");
        updater.resetSection(last);
        updater.resetSectionByTag("last");
        // The section is set not visible before hideSection and dropSection are called, yet the
        // expected events still give its full range: start 4 with 5 rows, the header plus 4 items.
        last.setVisible(false);
        updater.hideSection(last);
        updater.hideSectionByTag("last");
        updater.dropSection(last);
        updater.dropSectionByTag("last");

        assertEquals("removed 6+1, removed 6+1, inserted 6+1, inserted 6+1, removed 5+1, removed 5+1, "
                + "all, all, all, all, all, all, all, all, "
                + "removed 4+5, removed 4+5, removed 4+5, removed 4+5", String.join(", ", events));
    }
}
