/*
 * Stand-in for MobTech SMSSDK's GroupListView (cn.smssdk.gui): a list of rows in titled groups.
 * A tap on a row reports its group and its position in the group; a tap on a group's title
 * reports position -1.
 */
package cn.smssdk.gui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GroupListView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(GroupListView parent, View view, int group, int position);
    }

    private final ListView list;
    private final List<String> titles = new ArrayList<>();
    private final List<List<String>> rows = new ArrayList<>();
    /** For each list row: {group, position in group or -1 for the title}. */
    private final List<int[]> index = new ArrayList<>();
    private OnItemClickListener listener;

    public GroupListView(Context context) {
        this(context, null);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, row, id) -> {
            if (listener != null) {
                int[] at = index.get(row);
                listener.onItemClick(this, view, at[0], at[1]);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows these groups: titles[i] above the rows rows.get(i). */
    void setGroups(List<String> groupTitles, List<List<String>> groupRows) {
        titles.clear();
        rows.clear();
        index.clear();
        titles.addAll(groupTitles);
        rows.addAll(groupRows);
        for (int g = 0; g < titles.size(); g++) {
            index.add(new int[]{g, -1});
            for (int p = 0; p < rows.get(g).size(); p++) {
                index.add(new int[]{g, p});
            }
        }
        adapter.notifyDataSetChanged();
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return index.size();
        }

        @Override
        public Object getItem(int row) {
            int[] at = index.get(row);
            return at[1] < 0 ? titles.get(at[0]) : rows.get(at[0]).get(at[1]);
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int row) {
            return index.get(row)[1] < 0 ? 0 : 1;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (text == null) {
                boolean title = getItemViewType(row) == 0;
                text = new TextView(parent.getContext());
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, title ? 6 : 14,
                        getResources().getDisplayMetrics());
                text.setPadding(pad * (title ? 2 : 1), pad, pad, pad);
                text.setTextColor(title ? Color.DKGRAY : Color.BLACK);
                if (title) {
                    text.setBackgroundColor(Color.LTGRAY);
                    text.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            text.setText(String.valueOf(getItem(row)));
            return text;
        }
    };
}
