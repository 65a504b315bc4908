/*
 * Lists one local album as a three-column grid and lets the user open or delete its files.
 * onCreate reads the album type and builds the grid, then calls loadFiles. loadFiles walks the
 * type's folder recursively through collect, sorts newest first, and refreshes the adapter and the
 * empty view. The adapter reads the shared files list by position. A tap calls open, and a long
 * press calls askDelete, whose confirmed, successful delete runs loadFiles again.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callback.PairActionListener;
import app.constant.CachePaths;

/**
 * A list of the album (the "type" extra): 1 the recordings made in live view, 2 its snapshots,
 * 3 the recordings downloaded from the cloud, 4 those downloaded from the device's card. Newest
 * first; a video plays in LocalFilePlayActivity, a picture opens in the phone's viewer; a long press
 * deletes the file.
 */
public class VideoListActivity extends BaseActivity {

    /**
     * Refilled by loadFiles and read by FileAdapter. Being final, the list object is never
     * replaced, so the adapter always sees its current contents.
     */
    private final List<File> files = new ArrayList<>();
    private FileAdapter adapter;
    private View emptyView;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.video_list_activity);
        // With no extra, the type is 1, the live-view recordings.
        type = getIntent().getIntExtra("type", 1);
        int[] titles = {R.string.local_album_video, R.string.local_album_picture,
                R.string.local_album_cloud_download, R.string.local_album_record_download};
        // type - 1 is clamped to 0..3 so that any type gets a title: 0 or below gives the first
        // title, and 7 gives the last.
        setTitleContent(titles[Math.max(0, Math.min(3, type - 1))]);
        emptyView = findViewById(R.id.empty_tv);
        RecyclerView recyclerView = findViewById(R.id.video_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FileAdapter();
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is created, because loadFiles notifies the adapter and sets
        // the empty view.
        loadFiles();
    }

    /**
     * Every type other than 2, 3 and 4, including 1 and out-of-range values, maps to the live-view
     * video folder.
     */
    private String directory() {
        switch (type) {
            case 2:
                return CachePaths.LOCAL_PICTURE_DIR;
            case 3:
                return CachePaths.CLOUD_DOWNLOAD_DIR;
            case 4:
                return CachePaths.RECORD_DOWNLOAD_DIR;
            default:
                return CachePaths.LOCAL_VIDEO_DIR;
        }
    }

    private void loadFiles() {
        files.clear();
        // The list is rebuilt from scratch on each call; a missing or unreadable folder adds
        // nothing and leaves the empty view showing.
        collect(new File(FileUtil.getFilePath(directory())), files);
        // Newest first: b is compared with a, so a file modified at 2000 ms sorts ahead of one
        // modified at 1000 ms.
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        adapter.notifyDataSetChanged();
        // The empty text is shown exactly when the scan found no matching file.
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Downloads lie in a folder per download. */
    private void collect(File dir, List<File> out) {
        // listFiles returns null for a path that is not a directory or cannot be read; the return
        // ends that branch of the walk.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.getName().endsWith(type == 2 ? ".jpg" : ".mp4")) {
                out.add(child);
            }
        }
    }

    private void open(File file) {
        // A picture goes to another app through a FileProvider content URI with read permission
        // granted, since a plain file path cannot be handed to another app. The chooser is titled
        // with the file name.
        if (type == 2) {
            Uri uri = FileProvider.getUriForFile(this, "com.example.viewer.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, file.getName()));
        } else {
            startActivity(new Intent(this, LocalFilePlayActivity.class).putExtra("intent_file_path", file.getAbsolutePath()));
        }
    }

    private void askDelete(File file) {
        DialogManager dialog = DialogManager.getInstance();
        dialog.showDefaultDialog(this, new PairActionListener() {
            @Override
            public void onAccept() {
                dialog.dismiss();
                // The grid is reloaded only when the delete succeeds; a failed delete just closes
                // the dialog.
                if (file.delete()) {
                    loadFiles();
                }
            }

            @Override
            public void onReject() {
                dialog.dismiss();
            }
        });
        dialog.setTitleVisible(false);
        dialog.setContentText(getString(R.string.local_album_delete_tips));
        dialog.setLeftText(getString(R.string.cancel_btn));
        dialog.setRightText(getString(R.string.ok_btn));
    }

    private class FileAdapter extends RecyclerView.Adapter<FileHolder> {
        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            // Listeners are set again on every bind and capture this cell's File, replacing those
            // of whatever file a recycled cell showed before.
            File file = files.get(position);
            holder.nameView.setText(file.getName());
            // The play badge is hidden only for the picture album.
            holder.playView.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
            Glide.with(VideoListActivity.this).load(file).into(holder.thumbnailView);
            holder.itemView.setOnClickListener(v -> open(file));
            holder.itemView.setOnLongClickListener(v -> {
                askDelete(file);
                // Returning true consumes the long press, so no tap-to-open follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    }

    /**
     * Looks up the three child views once per cell so binding does not search the layout again.
     */
    private static class FileHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnailView;
        final ImageView playView;
        final TextView nameView;

        FileHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.video_thumbnail_iv);
            playView = view.findViewById(R.id.video_play_iv);
            nameView = view.findViewById(R.id.video_name_tv);
        }
    }
}
