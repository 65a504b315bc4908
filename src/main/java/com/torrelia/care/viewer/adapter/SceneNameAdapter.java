/*
 * Binds each SceneNameItem by writing its name into the cell. The constructor passes context,
 * items and layout resource unchanged to BaseRecyclerAdapter.
 */
package com.torrelia.care.viewer.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.base.BaseRecyclerAdapter;

import java.util.List;

import app.doorbell.entity.SceneNameItem;

/**
 * The suggested device names of the naming screens, one per cell.
 */
public class SceneNameAdapter extends BaseRecyclerAdapter<SceneNameItem> {

    public SceneNameAdapter(Context context, List<SceneNameItem> items, int layoutRes) {
        super(context, items, layoutRes);
    }

    /**
     * The layout given to the constructor must contain a TextView with id scene_name_tv, or this
     * lookup fails.
     */
    @Override
    protected void bind(View itemView, SceneNameItem item) {
        ((TextView) itemView.findViewById(R.id.scene_name_tv)).setText(item.getName());
    }
}
