/*
 * Carries one conversion work between the local works table and screens. Plain getters and setters
 * hold the row. The Parcelable pair, writeToParcel and the Parcel constructor, flattens it into an
 * Intent extra and rebuilds it through CREATOR. The two must write and read the same fields in the
 * same order, since a Parcel has no field names.
 */
package com.welnotro.mind.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file of the format-conversion works list: a local copy of the picked file, or the converted
 * result. Stored in the local works table; Parcelable for the result screen's Intent extra.
 * fileSwitchResult: 2 = uploaded and being converted. ossUrl is the uploaded source, downloadFile
 * the converted file's URL.
 */
public class WorksFileBean implements Parcelable {
    /**
     * Boxed so it can be null; the parcel code writes a marker byte before it.
     */
    private Long id;
    private String fileId;
    private String fileName;
    private String fileTitle;
    private String fileType;
    private String filePath;
    private long fileSize;
    private long createTime;
    private int fileSwitchResult;
    private String ossUrl;
    private String downloadFile;

    public WorksFileBean() {
    }

    protected WorksFileBean(Parcel in) {
        // Reads the marker written by writeToParcel: 0 means id was null and no long follows, and
        // anything else means a long follows. For example, id 42 is written as byte 1 and then 42,
        // and is read back as 42.
        id = in.readByte() == 0 ? null : in.readLong();
        fileId = in.readString();
        fileName = in.readString();
        fileTitle = in.readString();
        fileType = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        createTime = in.readLong();
        fileSwitchResult = in.readInt();
        ossUrl = in.readString();
        downloadFile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte keeps a null id distinct from any number, since writeLong cannot carry
        // null; the reader relies on it to know whether a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // Same order as the Parcel constructor reads; a new field must go at the same position in
        // both.
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(fileTitle);
        dest.writeString(fileType);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeLong(createTime);
        dest.writeInt(fileSwitchResult);
        dest.writeString(ossUrl);
        dest.writeString(downloadFile);
    }

    @Override
    public int describeContents() {
        // 0: the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the bean from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<WorksFileBean> CREATOR = new Creator<WorksFileBean>() {
        @Override
        public WorksFileBean createFromParcel(Parcel in) {
            return new WorksFileBean(in);
        }

        @Override
        public WorksFileBean[] newArray(int size) {
            return new WorksFileBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFileSwitchResult() {
        return fileSwitchResult;
    }

    public void setFileSwitchResult(int fileSwitchResult) {
        this.fileSwitchResult = fileSwitchResult;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getDownloadFile() {
        return downloadFile;
    }

    public void setDownloadFile(String downloadFile) {
        this.downloadFile = downloadFile;
    }
}
