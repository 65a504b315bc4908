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
        Section s = new Section() {
            @Override
            public int getContentItemsTotal() {
                return items;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        updater.addSection("last", section(4, true, true));
        List<int[]> changes = new ArrayList<>();
        updater.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changes.add(new int[] {positionStart, itemCount});
            }
        });

        updater.refreshSectionRangeByTag("last", 1, 2);

        assertEquals(9, updater.getItemCount());
        assertEquals(1, changes.size());
        assertEquals(Arrays.toString(new int[] {6, 2}), Arrays.toString(changes.get(0)));
    }
}
