package com.welnotro.mind.export;

/**
 * Progress and result of an {@link OssUploader} upload. Both run on the main thread.
 */
public interface UploadCallback {

    /**
     * @param percent the part sent so far, as a fraction from 0 to 1
     */
    void onProgress(float percent);

    /**
     * @param success whether the server stored the file and answered its URL
     * @param message the error to show when it failed
     * @param ossUrl  the stored file's URL on success, else null
     */
    void onResult(boolean success, String message, String ossUrl);
}
