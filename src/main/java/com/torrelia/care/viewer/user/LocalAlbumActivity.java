/*
 * Presents four album rows and opens VideoListActivity for each one, telling them apart only by
 * the integer extra type. By the row ids, 1 is the local-video row, 2 the local-picture row, 3 the
 * cloud-download row and 4 the recorded-download row. onResume and onPause bracket the page for
 * analytics under one page name.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;

public class LocalAlbumActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.localalbum_layout);
        setTitleContent(R.string.client_local_album_title);
        initView();
    }

    private void initView() {
        // Only these four rows get the listener; any other view that reaches onClick falls through
        // every branch once the base class has handled it.
        findViewById(R.id.relayout_time_loacal_video).setOnClickListener(this);
        findViewById(R.id.relayout_time_loacal_pic).setOnClickListener(this);
        findViewById(R.id.download_cloud_layout).setOnClickListener(this);
        findViewById(R.id.download_record_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.relayout_time_loacal_video) {
            // All four launches differ only in the type value, 1 to 4, placed in the intent.
            startActivity(new Intent(LocalAlbumActivity.this, VideoListActivity.class).putExtra("type", 1));
        } else if (id == R.id.relayout_time_loacal_pic) {
            startActivity(new Intent(LocalAlbumActivity.this, VideoListActivity.class).putExtra("type", 2));
        } else if (id == R.id.download_cloud_layout) {
            startActivity(new Intent(LocalAlbumActivity.this, VideoListActivity.class).putExtra("type", 3));
        } else if (id == R.id.download_record_layout) {
            startActivity(new Intent(LocalAlbumActivity.this, VideoListActivity.class).putExtra("type", 4));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page-end call uses the same name string as the page-start call in onResume, so the
        // analytics pair match.
        AnalyticsHelper.onPageEnd("本地相册");
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("本地相册");
        AnalyticsHelper.onResume(this);
    }

}
