/*
 * Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter), which
 * no registry serves here: a RecyclerView.Adapter made of Sections kept by tag, in the order added.
 * Invisible sections take no rows. getAdapterForSection gives the SectionAdapter that turns a
 * section's own positions into adapter positions for the notify* calls.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    /** The item and state rows: 2 + the ordinal of the section's state. */
    public static final int VIEW_TYPE_LOADING = 2;
    public static final int VIEW_TYPE_ITEM_LOADED = 3;
    public static final int VIEW_TYPE_FAILED = 4;
    public static final int VIEW_TYPE_EMPTY = 5;
    private static final int VIEW_TYPE_QTY = 6;

    private final Map<String, Section> sections = new LinkedHashMap<>();
    /** Sections in the order added; a section's index here keys its view types. */
    private final List<Section> typeOrder = new ArrayList<>();

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        typeOrder.add(section);
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public SectionAdapter getAdapterForSection(String tag) {
        Section section = sections.get(tag);
        if (section == null) {
            throw new IllegalArgumentException("Invalid tag: " + tag);
        }
        return getAdapterForSection(section);
    }

    public SectionAdapter getAdapterForSection(Section section) {
        if (!sections.containsValue(section)) {
            throw new IllegalArgumentException("Invalid section");
        }
        return new SectionAdapter(this, section);
    }

    public int getSectionPosition(Section section) {
        return sectionStart(section);
    }

    /**
     * First adapter position of the section: the rows of the visible sections added before it.
     * Kept apart from getSectionPosition, which subclasses may override with a call back here.
     */
    int sectionStart(Section section) {
        int position = 0;
        for (Section s : sections.values()) {
            if (s == section) {
                return position;
            }
            position += s.isVisible() ? s.getSectionItemsTotal() : 0;
        }
        throw new IllegalArgumentException("Invalid section");
    }

    private Section getSectionForPosition(int position) {
        int start = 0;
        for (Section s : sections.values()) {
            if (!s.isVisible()) {
                continue;
            }
            int end = start + s.getSectionItemsTotal();
            if (position >= start && position < end) {
                return s;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections.values()) {
            count += s.isVisible() ? s.getSectionItemsTotal() : 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Section section = getSectionForPosition(position);
        return typeOrder.indexOf(section) * VIEW_TYPE_QTY + rowType(section, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeOrder.get(viewType / VIEW_TYPE_QTY).onCreateViewHolder(parent, viewType % VIEW_TYPE_QTY);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = getSectionForPosition(position);
        int type = rowType(section, position);
        int positionInSection = type == VIEW_TYPE_ITEM_LOADED
                ? new SectionAdapter(this, section).getPositionInSection(position) : 0;
        section.onBindViewHolder(holder, type, positionInSection);
    }

    private int rowType(Section section, int position) {
        int offset = position - sectionStart(section);
        if (section.hasHeader() && offset == 0) {
            return VIEW_TYPE_HEADER;
        }
        if (section.hasFooter() && offset == section.getSectionItemsTotal() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_LOADING + section.getState().ordinal();
    }
}
