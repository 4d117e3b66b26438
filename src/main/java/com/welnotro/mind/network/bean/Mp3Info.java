package com.welnotro.mind.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A local file the user picked (any document, despite the name): path, name and the size as
 * display text. Parcelable, because the file picker returns it in an Intent extra.
 */
public class Mp3Info implements Parcelable {
    private String url;
    private String fileName;
    private String fileSize;

    public Mp3Info() {
    }

    protected Mp3Info(Parcel in) {
        url = in.readString();
        fileName = in.readString();
        fileSize = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(fileName);
        dest.writeString(fileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Mp3Info> CREATOR = new Creator<Mp3Info>() {
        @Override
        public Mp3Info createFromParcel(Parcel in) {
            return new Mp3Info(in);
        }

        @Override
        public Mp3Info[] newArray(int size) {
            return new Mp3Info[size];
        }
    };
}
