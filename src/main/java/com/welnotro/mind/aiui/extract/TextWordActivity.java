package com.welnotro.mind.aiui.extract;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.adapter.rv.Mp3ChoiceAdapter;
import com.welnotro.mind.aiui.dialog.ConfirmDialog;
import com.welnotro.mind.manager.TaskExecutor;
import com.welnotro.mind.network.bean.Mp3Info;
import com.welnotro.mind.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import databinding.ActivityTxtWordBinding;

/**
 * Page that displays a list of files for the user to select.
 */
public class TextWordActivity extends BaseVBActivity<ActivityTxtWordBinding> {
    Mp3ChoiceAdapter adapter;
    private List<Mp3Info> tempFiles = new ArrayList<>();

    private List<Mp3Info> allFiles = new ArrayList<>();
    private List<Mp3Info> filteredFiles = new ArrayList<>();
    private long sizeLimit = -1; // Initialize to -1

    /**
     * Method: loadFiles
     * Function:
     * 1. Scan the file system to gather all available files
     * 2. Process each file and add valid candidates to the list
     * Result: Complete list of all available files
     */
    private void loadFiles() {
        File rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        scanDirectory(rootDir);
        // Hides the spinner only after the whole tree has been walked.
        postToMainThread(this::hideLoading);
    }

    /**
     * Method: addFileItem
     * Function:
     * 1. Add single file item to the list
     * 2. Update UI to show new file
     * Result: Updated list with new file entry
     */
    private void addFileItem(Mp3Info fileItem) {
        if (adapter.getData() != allFiles) {
            allFiles.add(fileItem);
            String name = getBinding().searchInput.getText().toString();
            if (!fileItem.getFileName().contains(name)) {
                return;
            }
        }
        adapter.addData(fileItem);
    }

    /**
     * Method: onItemClick
     * Function:
     * 1. Handle user selection of a file item
     * 2. Update selection state and UI
     * Result: Current file selection updated
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only records the selection; the confirm button reads it back.
        this.adapter.setSelectedPosition(position);

    }

    /**
     * Method: setupConfirmButton
     * Function:
     * 1. Set up confirmation button click listener
     * 2. Handle selection validation and confirmation
     * Result: Confirmation button ready for user interaction
     */
    private void setupConfirmButton() {
        getBinding().confirmButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * Method: hideLoading
     * Function:
     * 1. Hide loading indicator
     * 2. Stop loading animation
     * Result: UI ready for file list presentation
     */
    public void hideLoading() {
        // The scan can outlast the page, so the views are left alone once it is finishing.
        if (!isFinishing()) {
            getBinding().titleText.loadingImage.clearAnimation();
            getBinding().titleText.loadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Method: scanDirectory
     * Function:
     * 1. Scan directory to find valid files
     * 2. Filter files based on type and size criteria
     * 3. Recursively process subdirectories
     * Result: Complete list of valid files in directory
     */
    private void scanDirectory(File rootDir) {
        File[] files = rootDir.listFiles();
        String[] fileFormats = new String[]{".txt", ".doc", ".docx", ".pdf"};
        try {
            // listFiles returns null for a directory that cannot be read; the resulting exception
            // is caught below, so that directory adds nothing, and since each subdirectory is
            // scanned in its own call, its parent's scan goes on.
            for (File file : files) {
                String fileName = file.getName();
                if (!file.isDirectory()) {

                    // The extension match is case-sensitive, so a name ending in ".PDF" is not
                    // listed.
                    if (fileName.endsWith(fileFormats[0]) || fileName.endsWith(fileFormats[1])
                            || fileName.endsWith(fileFormats[2]) || fileName.endsWith(fileFormats[3])) {
                        long size = file.length();
                        if (size == 0) {
                            continue;
                        }
                        String fileSize;

                        // A limit of -1 means no limit; a file exactly at the limit is kept.
                        if (sizeLimit != -1 && size > sizeLimit) {
                            continue; // Exclude files larger than the size limit
                        }

                        // Integer division truncates: 1024 shows as "1024B", 1536 as "1KB",
                        // 5,500,000 as "5MB".
                        if (size <= 1024) {
                            fileSize = size + "B";
                        } else if (size > 1024 && size <= 1024 * 1024) {
                            fileSize = (size / 1024) + "KB";
                        } else {
                            fileSize = (size / (1024 * 1024)) + "MB";
                        }
                        Mp3Info fileItem = new Mp3Info();
                        fileItem.setFileName(file.getName());
                        fileItem.setUrl(file.getAbsolutePath());
                        fileItem.setFileSize(fileSize);
                        // This runs on the background scan thread, so each item is handed to the
                        // main thread before it reaches the adapter.
                        postToMainThread(() -> addFileItem(fileItem));


                    }
                } else if (file.isDirectory()) {
                    scanDirectory(file);
                }
            }
        } catch (Exception e) {
            // An exception part-way through a directory also drops that directory's remaining
            // entries.
            e.printStackTrace();
        }
    }

    /**
     * Method: onConfirmClick
     * Function:
     * 1. Validate file selection
     * 2. Return selected file to previous activity
     * Result: Selected file returned via intent
     */
    private void onConfirmClick(View view) {
        // -1 means nothing has been picked yet, so no result is returned and the page stays open.
        if (adapter.getSelectedPosition() == -1) {
            ConfirmDialog mDialog = new ConfirmDialog(this);
            mDialog.setTitle("出错了");
            mDialog.setMessage("请先选择文件，然后才可以进入下一步！");
            mDialog.setPositiveButton("知道了", 0, 0, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            mDialog.show();

        } else {
            Mp3Info mp3Info = adapter.getSelectedItem();

            Intent intent = new Intent();
            intent.putExtra("key", mp3Info);
            // The caller receives the selected Mp3Info under "key" with RESULT_OK.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Method: filterFiles
     * Function:
     * 1. Filter files based on search text
     * 2. Update displayed file list
     * Result: File list updated to show only matching items
     */
    @SuppressLint("NotifyDataSetChanged")
    private void filterFiles() {
        filteredFiles.clear();
        String name = getBinding().searchInput.getText().toString();
        // An empty search restores the full list instead of filtering.
        if(StringUtil.isEmpty(name)){
            adapter.setNewInstance(allFiles);
            adapter.notifyDataSetChanged();
        }else {
            for (int i = 0; i < allFiles.size(); i++) {
                // Case-sensitive substring match on the file name.
                if (allFiles.get(i).getFileName().contains(name)) {
                    filteredFiles.add(allFiles.get(i));
                }
            }
            adapter.setNewInstance(filteredFiles);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);

        initTitleBarLight(getBinding().titleText.backButton);

        getBinding().titleText.titleText.setText("导入文本");

        Intent intent = getIntent();
        if (intent != null) {
            // The same "key" extra carries a size limit in and the chosen Mp3Info back out; -1
            // when absent means no limit.
            sizeLimit = intent.getLongExtra("key", -1); // Retrieve the size limit
        }
        // The loading animation will show until the files are loaded.
        getBinding().titleText.loadingImage.setVisibility(View.VISIBLE);

        getBinding().titleText.loadingImage.setImageResource(R.mipmap.load);

        Animation mRotateAnim = AnimationUtils.loadAnimation(this, R.anim.load_animation);
        mRotateAnim.start();
        getBinding().titleText.loadingImage.startAnimation(mRotateAnim);

        // The scan runs off the main thread; the adapter is assigned further down, before this
        // method returns to the main thread.
        TaskExecutor.getInstance().execute(this::loadFiles);


        // Setup the file candidates list and its click event.
        adapter = new Mp3ChoiceAdapter();
        adapter.setNewInstance(allFiles);
        adapter.setOnItemClickListener(this::onItemClick);
        getBinding().fileList.setAdapter(adapter);
        getBinding().fileList.setLayoutManager(new LinearLayoutManager(this));

        // Add text change listener to search input
        getBinding().searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters again on every keystroke.
                filterFiles();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setupConfirmButton();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBinding();

    }
}
