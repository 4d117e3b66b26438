/*
 * Runs a single file-conversion screen: the launching intent's "key" extra picks the conversion,
 * and that choice drives the title, tip text, picker MIME filter, file validation and targetType.
 * A logged-in VIP picks a file, which is checked, copied into import storage and saved in the
 * works database. One of three convert methods then uploads it and asks DocumentConverter for the
 * result. The status field carries the button state between the picker callback, updateStage,
 * startConversion and onBackPressed. workFile starts as the imported source record, is swapped for
 * the target record once the upload succeeds, and that record is handed to
 * FormatConversionResultActivity.
 */
package com.welnotro.mind.aiui.activity.tools;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.R;
import com.welnotro.mind.aiui.activity.BaseVBActivity;
import com.welnotro.mind.aiui.activity.mine.VipCenterActivity;
import com.welnotro.mind.aiui.dialog.BottomDialog;
import com.welnotro.mind.aiui.dialog.DialogHelper;
import com.welnotro.mind.export.OssUploader;
import com.welnotro.mind.export.UploadCallback;
import com.welnotro.mind.greendao.WorksDaoHelper;
import com.welnotro.mind.greendao.WorksFileBeanDao;
import com.welnotro.mind.manager.UserManager;
import com.welnotro.mind.manager.VipManager;
import com.welnotro.mind.network.DocumentConverter;
import com.welnotro.mind.network.UrlProvider;
import com.welnotro.mind.network.bean.WorksFileBean;
import com.welnotro.mind.utils.FileUtil;
import com.welnotro.mind.utils.GsonUtils;
import com.welnotro.mind.utils.PermissionUtils;
import com.welnotro.mind.utils.SPUtils;
import com.welnotro.mind.utils.Utils;

import java.util.ArrayList;

import app.ui.binding.ActivityFormatConversionBinding;
import logging.LogUtils;

public class FormatConversionActivity extends BaseVBActivity<ActivityFormatConversionBinding> {
    /**
     * Set by the picker callback before the copy is checked, so it can be non-null while status is
     * still -1. After a successful upload each convert method reassigns it to the target-file
     * record that receives the download result.
     */
    private WorksFileBean workFile;

    /**
     * 转换类型
     * 0  PDF转Excel
     * 1  PDF转PPT
     * 2  PDF转图片
     * 3  PDF转Word
     * 5  PPT转PDF
     * 6  PPT转图片
     * 7  图片转PDF
     * 8  PPT转Word
     * 9  Word转PPT
     * 10 Word转PDF
     */
    private int conversionType;

    /**
     * 目标类型
     * 0 -- PDF
     * 1 -- 办公文档
     * 2 -- 图片
     */
    private int targetType = -1;

    // 转换按钮的状态
    private int status = -1;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so it is
     * registered from initData during initView, not on click.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBarLight(getBinding().includeTitle.titleBar);
        setTitle("格式转换");
        // initData runs before setupClickListeners, so filePickerLauncher exists before any tap on
        // updateLayout can reach launchFilePicker.
        initData();
        setupClickListeners();
    }

    private void setupClickListeners() {
        getBinding().includeTitle.backButton.setOnClickListener(this::onBackClick);
        getBinding().submitText.setOnClickListener(this::onConvertClick);
        getBinding().updateLayout.setOnClickListener(this::onSelectFileClick);
    }

    /**
     * Overridden with an empty body. The title back button is wired in setupClickListeners
     * instead, so that it goes through onBackPressed's in-progress check.
     */
    @Override
    protected void bindBackButton() {
    }

    /**
     * Routed through onBackPressed rather than finish, so that leaving during an upload or
     * conversion first shows the exit confirmation.
     */
    private void onBackClick(View view) {

        this.onBackPressed();
    }


    private void onConvertClick(View view) {

        startConversion();
    }

    private void onSelectFileClick(View view) {

        checkLoginAndPick();
    }

    /**
     * Confirm handler of the exit dialog. It finishes directly, skipping onBackPressed so the
     * dialog is not shown again.
     */
    private void onLeaveConfirm(BottomDialog dialog, View view) {
        finish();
    }

    /**
     * The VIP tip is shown only to non-VIP users. If the intent or its "key" extra is missing,
     * conversionType stays 0, which means PDF to Excel.
     */
    private void initData() {
        if (VipManager.getInstance().isVip()) {
            getBinding().vipTipLayout.vipTipLl.setVisibility(View.GONE);
        } else {
            getBinding().vipTipLayout.vipTipLl.setVisibility(View.VISIBLE);
        }
        Intent intent = getIntent();
        if (intent != null) {
            conversionType = intent.getIntExtra("key", 0);
        }

        // 更新UI显示
        updateFormatUi();
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled. The checks run in order: resolved path, MIME
                        // type, size, copy. Each failed check returns early and leaves status as
                        // it was, so an unaccepted pick never enables the convert button.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = (data != null) ? data.getData() : null;
                            String filePath = FileUtil.getPathFromUriOnKitKat(FormatConversionActivity.this, uri);
                            // A cancelled or unresolvable pick gives a null uri or path and
                            // returns without any message.
                            if (filePath == null) {

                                return;
                            }
                            // The type comes from the content resolver, not from the file
                            // extension, so a renamed file is judged by what the provider reports.
                            String mimeType = getContentResolver().getType(uri);
                            if (!isValidMimeType(mimeType)) {
                                showToast("仅支持指定文件类型");
                                return;
                            }
                            // 检查文件大小
                            if (FileUtil.getFileSize(filePath) > 10 * 1024 * 1024L) {
                                showToast("文件大小不能超过10M");
                                return;
                            }
                            // 拷贝文件到导入文件夹
                            workFile = FileUtil.saveImportFile(filePath, FileUtil.getFileName(filePath));
                            boolean copy = FileUtil.fileChannelCopy(filePath, FileUtil.getFileSavePath(workFile));
                            if (!copy) {
                                return;
                            }
                            // 0 is the only state the picker sets. startConversion accepts it as
                            // ready to convert, and onBackPressed lets the user leave freely from
                            // it.
                            status = 0;
                            workFile.setFileSize(FileUtil.getFileSize(filePath));
                            // The row must exist here, because after upload the convert methods
                            // re-query it by file id and call update on it.
                            WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(workFile);
                            // 显示文件信息
                            getBinding().updateText.setText(workFile.getFileTitle());
                            getBinding().submitText.setBackgroundResource(R.drawable.rect_theme_7);
                            LogUtils.d(GsonUtils.beanToJson(workFile));
                        }
                    }
                }
        );
    }

    /**
     * Accepts a type only if it matches conversionType. For example, type 5 accepts both .ppt and
     * .pptx MIME types, and type 7 accepts anything starting with "image/". A null type, and any
     * conversionType without a case here such as 8, always returns false.
     */
    private boolean isValidMimeType(String mimeType) {
        if (mimeType == null) return false;

        switch (conversionType) {
            case 0: // PDF转Excel
            case 1: // PDF转PPT
            case 2: // PDF转图片
            case 3: // PDF转Word
                return mimeType.equals("application/pdf");

            case 5: // PPT转PDF
            case 6: // PPT转图片
                return mimeType.equals("application/vnd.ms-powerpoint") ||
                        mimeType.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation");

            case 9: // Word转PPT
            case 10: // Word转PDF
                return mimeType.equals("application/msword") ||
                        mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            case 7:  // jpg/png图片转为PDF
                return mimeType.startsWith("image/");
            default:
                return false;
        }
    }

    private void requestPickFile() {
        launchFilePicker();
    }

    private void launchFilePicker() {
        // Without the storage permission it opens the permission flow with a reason and returns.
        // The picker is not launched, so the user must tap again after granting.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> reasons = new ArrayList<>();
            reasons.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, reasons, permissions);
            return;
        }
        String mimeType = "*/*";
        switch (conversionType) {
            case 0: // PDF转Excel
            case 1: // PDF转PPT
            case 2: // PDF转图片
            case 3: // PDF转Word
                mimeType = "application/pdf";
                break;
            case 5: // PPT转PDF
            case 6: // PPT转图片
                mimeType = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            case 7:  // jpg/png图片转为PDF
                mimeType = "image/*";
                break;
            case 9: // Word转PPT
            case 10: // Word转PDF
                mimeType = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 多个类型时通过 EXTRA_MIME_TYPES 传入
        if (mimeType.contains("|")) {
            String[] mimeTypes = mimeType.split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        } else {
            intent.setType(mimeType);
        }
        // CATEGORY_OPENABLE limits results to URIs that can be opened as a stream, which the path
        // lookup and copy rely on.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        filePickerLauncher.launch(intent);
    }

    /**
     * Sets targetType as follows: 0, 1 and 3 give 1 (office); 2 and 6 give 2 (image); 5, 7 and 10
     * give 0 (PDF). Cases 8 and 9 leave targetType at -1, so startConversion starts none of the
     * convert methods for them.
     */
    private void updateFormatUi() {
        switch (conversionType) {
            case 0: // PDF转Excel
                setTitle("PDF转Excel");
                targetType = 1;
                getBinding().tipText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Excel到手机上");
                break;
            case 1: // PDF转PPT
                setTitle("PDF转PPT");
                targetType = 1;
                getBinding().tipText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 2: // PDF转图片
                setTitle("PDF转图片");
                targetType = 2;
                getBinding().tipText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 3: // PDF转Word
                setTitle("PDF转Word");
                targetType = 1;
                getBinding().tipText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 5: // PPT转PDF
                setTitle("PPT转PDF");
                targetType = 0;
                getBinding().tipText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 6: // PPT转图片
                setTitle("PPT转图片");
                targetType = 2;
                getBinding().tipText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 7:  // jpg/png图片转为PDF
                setTitle("图片转PDF");
                targetType = 0;
                getBinding().tipText.setText("1. 支持jpg、jpeg、png图片，5MB以内\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 8: // PPT转Word
                setTitle("PPT转Word");
                getBinding().tipText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 9: // Word转PPT
                setTitle("Word转PPT");
                getBinding().tipText.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 10: // Word转PDF
                setTitle("Word转PDF");
                targetType = 0;
                getBinding().tipText.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
        }
    }

    /**
     * Called from upload, converter and timer callbacks that may run off the main thread. It does
     * nothing once the activity is finishing, and it otherwise hands the work to updateStage on
     * the UI thread.
     */
    private void updateProgress(final int progress, final int type) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(() -> updateStage(type, progress));
    }

    /**
     * Login is checked before VIP. A non-VIP never reaches the picker through this path, even
     * though the convert methods also allow trial uses.
     */
    private void checkLoginAndPick() {
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            Intent intent = new Intent(FormatConversionActivity.this, VipCenterActivity.class);
            startActivity(intent);
            return;
        }
        requestPickFile();
    }

    /**
     * type 0 sets status to 1, type 1 sets it to 4, and type 2 sets it to 7. Any other type only
     * moves the bar. progress 42 shows "42%".
     */
    private void updateStage(int type, int progress) {
        switch (type) {
            case 0:
                getBinding().submitText.setText("上传中...");
                status = 1;
                break;
            case 1:
                getBinding().submitText.setText("转换中...");
                status = 4;
                break;
            case 2:
                getBinding().submitText.setText("下载中...");
                status = 7;
                break;
        }
        getBinding().progressBar.setProgress(progress);
        getBinding().percentText.setText(progress + "%");
    }

    /**
     * Only statuses 0 and 3 start a conversion. Status -1 prompts the user to pick a file, 1 and 2
     * report upload stages, and any other value, such as 4 or 7, reports conversion in progress.
     */
    private void startConversion() {
        if (status != 0 && status != 3) { // 0代表可以转换
            if (status == -1) {
                showToast("请选择文件");
            } else if (status == 1) {
                showToast("文件上传中，请耐心等待");
            } else if (status == 2) {
                showToast("文件上传成功，请耐心等待");
            } else {
                showToast("转换中，请耐心等待");
            }
        } else {
            // targetType comes from updateFormatUi. If it is still -1, none of the branches runs
            // and no message is shown.
            if (targetType == 1) {
                convertToOffice(workFile);
            } else if (targetType == 0) {
                convertToPdf(workFile);
            } else if (targetType == 2) {
                convertToImage(workFile);
            }
        }
    }

    /**
     * Sequence: null check; VIP or remaining trial; upload; on success, simulated progress, source
     * record updated, target record prepared, server conversion with conversionType; on success,
     * result saved, a trial spent and the result page opened.
     */
    private void convertToOffice(WorksFileBean file) {
        if (file == null) {
            showToast("请上传文件");
            return;
        }

        LogUtils.d(GsonUtils.beanToJson(file));
        if (!VipManager.getInstance().isVip()) {
            // The trial key is the class simple name plus conversionType, for example
            // "FormatConversionActivity0", so each conversion kind has its own trial count.
            if (!SPUtils.judgeTrialTimes(FormatConversionActivity.class.getSimpleName() + conversionType)) {
                showToast("当前功能需要开通会员使用");
                Intent intent1 = new Intent(FormatConversionActivity.this, VipCenterActivity.class);
                startActivity(intent1);
                return;
            }
        }
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().submitText.setText("正在转换中...");
        // Puts status at 1 via updateStage. From then on startConversion refuses another start and
        // back shows the exit dialog.
        updateProgress(0, 0);

        String fileSavePath = FileUtil.getFileSavePath(file);
        String ext = FileUtil.getFileSuffix(fileSavePath);  //文件的后缀
        // ext comes from the saved path, while the base name comes from the record's file name.
        // For "report.pdf" they are "pdf" and "report".
        String name = FileUtil.getFileNameWithoutSuffix(file.getFileName());

        //上传文件到OSS 异步请求
        OssUploader.getInstance(this).uploadPdf(fileSavePath, name, ext, new UploadCallback() {
            @Override
            public void onProgress(float percent) {
                // A fraction is scaled and truncated: 0.375 shows 37, and 0.999 shows 99.
                updateProgress((int) (percent * 100), 0);
            }

            @Override
            public void onResult(boolean success, String message, String ossUrl) {
                if (success) {
                    //上传成功开始进度增加
                    startProgressTimer();
                    //更新上传的数据
                    WorksFileBean worksFileBean1 = WorksDaoHelper.getSession().getWorksFileBeanDao()
                            .queryBuilder()
                            .where(WorksFileBeanDao.Properties.FileId.eq(file.getFileId()))
                            .unique();
                    // The source row gets the uploaded URL and switch result 2 before any target
                    // record is set up.
                    worksFileBean1.setOssUrl(ossUrl);
                    worksFileBean1.setFileSwitchResult(2);
                    WorksDaoHelper.getSession().getWorksFileBeanDao().update(worksFileBean1);

                    // 准备后续的资源
                    String tarDir = UrlProvider.getTargetDir(conversionType);
                    String tarExt = UrlProvider.getTargetExt(conversionType);
                    String tarFileTitle = FileUtil.getFileNameWithoutSuffix(worksFileBean1.getFileTitle()) + "." + tarExt;
                    // The current workFile's name finds the imported row. If found, that row
                    // itself is renamed to the target title and saved, so the source entry becomes
                    // the target entry. Otherwise a new record is built by creatMyWorksFileBean.
                    if (workFile != null && !TextUtils.isEmpty(workFile.getFileName())) {
                        WorksFileBean contactWork = WorksDaoHelper.getSession().getWorksFileBeanDao()
                                .queryBuilder()
                                .where(WorksFileBeanDao.Properties.FileName.eq(workFile.getFileName()))
                                .unique();
                        if (contactWork != null) {
                            workFile = contactWork;
                            workFile.setFileTitle(tarFileTitle);
                            workFile.setFileName(tarFileTitle);
                            WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(workFile);
                        } else {
                            workFile = FileUtil.creatMyWorksFileBean(tarExt, tarFileTitle);
                        }
                    } else {
                        workFile = FileUtil.creatMyWorksFileBean(tarExt, tarFileTitle);
                    }
                    // If the user has already left, the database writes above stay, but no
                    // conversion request is sent.
                    if (isFinishing()) {
                        return;
                    }
                    // Both error callbacks only show a toast. They don't reset status or stop the
                    // progress timer.
                    DocumentConverter.ConvertCallback callback = new DocumentConverter.ConvertCallback() {
                        @Override
                        public void onNetworkError(String err) {
                            postToUi(() -> {
                                showToast(err);
                            });
                        }

                        @Override
                        public void onError(String code, String err) {
                            postToUi(() -> {
                                showToast(err);
                            });
                        }

                        @Override
                        public void onSuccess(String downloadFile) {
                            // Jumps the bar to 100. It stores the download file on the target
                            // record and spends one trial, for VIP users as well, before moving to
                            // the result page.
                            dismissLoading();
                            updateProgress(100, 1);
                            workFile.setDownloadFile(downloadFile);
                            WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(workFile);
                            SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + conversionType);
                            openResultPage(workFile);
                        }
                    };
                    // conversionType is passed to the converter here. The other two methods do not
                    // pass it.
                    DocumentConverter.convertPdf(conversionType, ossUrl, tarDir, callback);
                } else {
                    //上传失败
                    postToUi(() -> {
                        showToast(message);
                    });
                }
            }
        });
    }

    /**
     * Same upload-and-convert sequence as convertToOffice. Only the final converter call differs.
     */
    private void convertToPdf(WorksFileBean file) {
        if (file == null) {
            showToast("请上传文件");
            return;
        }

        LogUtils.d(GsonUtils.beanToJson(file));
        if (!VipManager.getInstance().isVip()) {
            if (!SPUtils.judgeTrialTimes(FormatConversionActivity.class.getSimpleName() + conversionType)) {
                showToast("当前功能需要开通会员使用");
                Intent intent1 = new Intent(FormatConversionActivity.this, VipCenterActivity.class);
                startActivity(intent1);
                return;
            }
        }
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().submitText.setText("正在转换中...");
        updateProgress(0, 0);

        String fileSavePath = FileUtil.getFileSavePath(file);
        String ext = FileUtil.getFileSuffix(fileSavePath);  //文件的后缀
        String name = FileUtil.getFileNameWithoutSuffix(file.getFileName());

        //上传文件到OSS 异步请求
        OssUploader.getInstance(this).uploadPdf(fileSavePath, name, ext, new UploadCallback() {
            @Override
            public void onProgress(float percent) {
                updateProgress((int) (percent * 100), 0);
            }

            @Override
            public void onResult(boolean success, String message, String ossUrl) {
                if (success) {
                    //上传成功开始进度增加
                    startProgressTimer();

                    //更新上传的数据
                    WorksFileBean worksFileBean1 = WorksDaoHelper.getSession().getWorksFileBeanDao()
                            .queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(file.getFileId()))
                            .unique();
                    worksFileBean1.setOssUrl(ossUrl);
                    worksFileBean1.setFileSwitchResult(2);
                    WorksDaoHelper.getSession().getWorksFileBeanDao().update(worksFileBean1);
                    String tarDir = UrlProvider.getTargetDir(conversionType);
                    String tarExt = UrlProvider.getTargetExt(conversionType);
                    String tarFileTitle = FileUtil.getFileNameWithoutSuffix(worksFileBean1.getFileTitle()) + "." + tarExt;
                    if (workFile != null && !TextUtils.isEmpty(workFile.getFileName())) {
                        WorksFileBean contactWork = WorksDaoHelper.getSession().getWorksFileBeanDao()
                                .queryBuilder()
                                .where(WorksFileBeanDao.Properties.FileName.eq(workFile.getFileName()))
                                .unique();
                        if (contactWork != null) {
                            workFile = contactWork;
                            workFile.setFileTitle(tarFileTitle);
                            workFile.setFileName(tarFileTitle);
                            WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(workFile);
                        } else {
                            workFile = FileUtil.creatMyWorksFileBean(tarExt, tarFileTitle);
                        }
                    } else {
                        workFile = FileUtil.creatMyWorksFileBean(tarExt, tarFileTitle);
                    }

                    if (isFinishing()) {
                        return;
                    }
                    // 回调请求
                    DocumentConverter.ConvertCallback callback = new DocumentConverter.ConvertCallback() {
                        @Override
                        public void onNetworkError(String err) {
                            postToUi(() -> {
                                showToast(err);
                            });
                        }

                        @Override
                        public void onError(String code, String err) {
                            postToUi(() -> {
                                showToast(err);
                            });
                        }

                        @Override
                        public void onSuccess(String downloadFile) {
                            dismissLoading();
                            updateProgress(100, 1);
                            workFile.setDownloadFile(downloadFile);
                            WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(workFile);
                            SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + conversionType);
                            openResultPage(workFile);
                        }
                    };
                    // Only the uploaded URL and the target directory are sent. The direction of
                    // the conversion is not passed.
                    DocumentConverter.convertDocument(ossUrl, tarDir, callback);
                } else {
                    //上传失败
                    postToUi(() -> {
                        showToast(message);
                    });
                }
            }
        });
    }

    /**
     * Same sequence again, except that no target directory is looked up. The converter gets the
     * source file's extension instead.
     */
    private void convertToImage(WorksFileBean file) {
        if (file == null) {
            showToast("请上传文件");
            return;
        }

        LogUtils.d(GsonUtils.beanToJson(file));
        if (!VipManager.getInstance().isVip()) {
            if (!SPUtils.judgeTrialTimes(FormatConversionActivity.class.getSimpleName() + conversionType)) {
                showToast("当前功能需要开通会员使用");
                Intent intent1 = new Intent(FormatConversionActivity.this, VipCenterActivity.class);
                startActivity(intent1);
                return;
            }
        }
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().submitText.setText("正在转换中...");
        updateProgress(0, 0);

        String fileSavePath = FileUtil.getFileSavePath(file);
        String ext = FileUtil.getFileSuffix(fileSavePath);  //文件的后缀
        String name = FileUtil.getFileNameWithoutSuffix(file.getFileName());

        //上传文件到OSS 异步请求
        OssUploader.getInstance(this).uploadPdf(fileSavePath, name, ext, new UploadCallback() {
            @Override
            public void onProgress(float percent) {
                updateProgress((int) (percent * 100), 0);
            }

            @Override
            public void onResult(boolean success, String message, String ossUrl) {
                if (success) {
                    //上传成功开始进度增加
                    startProgressTimer();
                    //更新上传的数据
                    WorksFileBean worksFileBean1 = WorksDaoHelper.getSession().getWorksFileBeanDao()
                            .queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(file.getFileId())).unique();
                    worksFileBean1.setOssUrl(ossUrl);
                    worksFileBean1.setFileSwitchResult(2);
                    WorksDaoHelper.getSession().getWorksFileBeanDao().update(worksFileBean1);
                    String tarExt = UrlProvider.getTargetExt(conversionType);
                    String tarFileTitle = FileUtil.getFileNameWithoutSuffix(worksFileBean1.getFileTitle()) + "." + tarExt;
                    if (workFile != null && !TextUtils.isEmpty(workFile.getFileName())) {
                        WorksFileBean contactWork = WorksDaoHelper.getSession().getWorksFileBeanDao()
                                .queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(workFile.getFileName()))
                                .unique();
                        if (contactWork != null) {
                            workFile = contactWork;
                            workFile.setFileTitle(tarFileTitle);
                            workFile.setFileName(tarFileTitle);
                            WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(workFile);
                        } else {
                            workFile = FileUtil.creatMyWorksFileBean(tarExt, tarFileTitle);
                        }
                    } else {
                        workFile = FileUtil.creatMyWorksFileBean(tarExt, tarFileTitle);
                    }

                    if (isFinishing()) {
                        return;
                    }
                    // 回调请求
                    DocumentConverter.ConvertCallback callback = new DocumentConverter.ConvertCallback() {
                        @Override
                        public void onNetworkError(String err) {
                            postToUi(() -> {
                                showToast(err);
                            });
                        }

                        @Override
                        public void onError(String code, String err) {
                            postToUi(() -> {
                                showToast(err);
                            });
                        }

                        @Override
                        public void onSuccess(String downloadFile) {
                            dismissLoading();
                            updateProgress(100, 1);
                            workFile.setDownloadFile(downloadFile);
                            WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(workFile);
                            SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + conversionType);
                            openResultPage(workFile);
                        }
                    };
                    // ext is the source suffix taken from fileSavePath before upload, for example
                    // "pdf" or "pptx".
                    DocumentConverter.convertWordToImage(ossUrl, ext, callback);
                } else {
                    //上传失败
                    postToUi(() -> {
                        showToast(message);
                    });
                }
            }
        });
    }

    // 查询转换结果，服务端仍在处理时 3s 后重试
    private void queryConvertResult(String taskId, WorksFileBean file) {
        DocumentConverter.queryTaskStatus(taskId, new DocumentConverter.ConvertCallback() {
            @Override
            public void onNetworkError(String err) {
                postToUi(() -> {
                    showToast(err);
                });
            }

            @Override
            public void onProgress(double progress) {
                LogUtils.d("progress = " + progress);
                updateProgress((int) (progress * 100.0), 1);
            }

            @Override
            public void onSuccess(String downloadFile) {
                // Writes the download file onto the record passed in, not onto workFile, then
                // spends a trial and opens the result page.
                file.setDownloadFile(downloadFile);
                WorksDaoHelper.getSession().getWorksFileBeanDao().insertOrReplace(file);
                SPUtils.useTrialTimes(FormatConversionActivity.class.getSimpleName() + conversionType);
                openResultPage(file);
            }

            @Override
            public void onError(String code, String err) {
                if ("Doing".equals(code)) {
                    postDelayed(() -> queryConvertResult(taskId, file), 3000L);
                    return;
                }
                postToUi(() -> {
                    showToast(err);
                });
            }
        });
    }

    /**
     * Shared by every timer step and never reset. Each step adds one, and rescheduling stops when
     * it reaches 100.
     */
    int progressCounter = 0;

    /**
     * Each full step takes two 1666 ms delays, because advanceProgress re-posts this method rather
     * than itself. One point of progress therefore takes about 3.3 s, and reaching 100 takes about
     * 333 s.
     */
    private void startProgressTimer() {
        postDelayed(this::advanceProgress, 1666);
    }

    private void advanceProgress() {
        // Ends the timer chain once the activity is finishing, so no updates are posted to a
        // closing screen.
        if (!isFinishing() && getBinding().submitText != null) {
            updateProgress(++progressCounter, 1);
            if (progressCounter < 100) {
                postDelayed(this::startProgressTimer, 1666);
            }
        }
    }

    /**
     * Skipped if the activity is already finishing. Otherwise the record goes to the result screen
     * as the "key" extra, and this screen finishes so back from the result does not return here.
     */
    private void openResultPage(WorksFileBean resultFile) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, FormatConversionResultActivity.class);
        intent.putExtra("key", resultFile);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        LogUtils.d("onBackPressed mStatus = " + status);
        // The user may leave freely at statuses -1, 0, 3 and 6. The stage values 1, 4 and 7 show a
        // warning that spent uses are not returned, and confirming calls onLeaveConfirm.
        if (status != -1 && status != 0 && status != 3 && status != 6) {
            FormatConversionActivity activity = this;
            DialogHelper.showExit(this,
                    "退出后会导致转换失败，已扣除次数不予返还。",
                    (dialog, view) -> activity.onLeaveConfirm(dialog, view)
            );
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes any loading indicator still shown after the base class's teardown.
        super.onDestroy();
        dismissLoading();
    }

}
