/*
 * Keeps the list of picked screenshot paths in step with the views that show it. The add button
 * launches the system picker through a launcher registered in the constructor, and a picked
 * picture's path is appended. The grid's remove callback deletes an entry by position. After each
 * change, refresh notifies the adapter and shows or hides the add button. The owning form reads
 * paths directly when it submits.
 */
package com.welnotro.mind.aiui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.welnotro.mind.aiui.adapter.PicAdapter;
import com.welnotro.mind.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The screenshots of a feedback or complaint form: the add button opens the system picker, the
 * grid shows the picked pictures (each with a remove button), at most MAX of them. Must be built
 * in onCreate, because it registers an activity-result launcher.
 */
final class FeedbackPictures {

    static final int MAX = 3;

    /**
     * File paths in the order they were picked, read directly by the forms when they submit.
     */
    final List<String> paths = new ArrayList<>();
    private final PicAdapter adapter;
    private final ImageView addView;
    private final ActivityResultLauncher<Intent> launcher;

    FeedbackPictures(final ComponentActivity activity, ImageView addView, GridView gridView) {
        this.addView = addView;
        adapter = new PicAdapter(activity);
        adapter.setUrls(paths);
        adapter.setOnCallBackListener(position -> {
            // Positions outside the list are ignored, so a stale callback cannot throw.
            if (position >= 0 && position < paths.size()) {
                paths.remove(position);
                refresh();
            }
        });
        gridView.setAdapter(adapter);
        launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String path = FileUtil.getPathFromUriOnKitKat(activity, result.getData().getData());
                // A picture that cannot be resolved to a path, or one picked when three are
                // already there, is dropped without any message.
                if (path != null && paths.size() < MAX) {
                    paths.add(path);
                    refresh();
                }
            }
        });
        addView.setOnClickListener(v -> pick());
        // Runs once at build time, so the add button starts out visible with the list empty.
        refresh();
    }

    private void pick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        launcher.launch(intent);
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        // With paths at MAX (3 entries) the add button is gone; removing one (3 → 2) makes it
        // visible again.
        addView.setVisibility(paths.size() < MAX ? View.VISIBLE : View.GONE);
    }
}
