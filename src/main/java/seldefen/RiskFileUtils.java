/*
 * Static helpers that write, read and delete small UTF-8 text files, reporting failure through
 * return values instead of exceptions. On failure writeText returns false, readText returns an
 * empty string and deleteCachedConfig returns false. Each method logs a caught exception through
 * SdkLogger at DEBUG level. The read and write paths close their stream in finally via
 * closeQuietly, so the stream is released even when the operation fails.
 */
package seldefen;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import lib.android.paypal.com.magnessdk.SdkUtils;
import lib.android.paypal.com.magnessdk.log.SdkLogger;

/**
 * [文件IO工具，SRP：只负责文件读写删除]
 */
public final class RiskFileUtils {

    private RiskFileUtils() {
    }

    /**
     * 将字符串写入文件
     */
    public static boolean writeText(File file, String content) {
        FileOutputStream fos = null;
        try {
            // Opening without append mode truncates any existing file first.
            fos = new FileOutputStream(file);
            // A null content throws inside the try, so it is logged and reported as false.
            fos.write(content.getBytes(RiskConstants.CHARSET_UTF8));
            return true;
        } catch (Exception e) {
            SdkLogger.logException(RiskFileUtils.class, Log.DEBUG, e);
            return false;
        } finally {
            SdkUtils.closeQuietly(RiskFileUtils.class, fos);
        }
    }

    /**
     * 从文件读取字符串
     */
    public static String readText(File file) {
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile(file, "r");
            // The buffer is sized to the full file length so that readFully fetches everything in
            // one call; a missing file fails at open and yields the empty string.
            byte[] buffer = new byte[(int) reader.length()];
            reader.readFully(buffer);
            return new String(buffer, RiskConstants.CHARSET_UTF8);
        } catch (Exception e) {
            SdkLogger.logException(RiskFileUtils.class, Log.DEBUG, e);
            return RiskConstants.EMPTY_STRING;
        } finally {
            SdkUtils.closeQuietly(RiskFileUtils.class, reader);
        }
    }

    /**
     * 删除缓存配置文件
     */
    public static boolean deleteCachedConfig(File file) {
        try {
            if (file.exists()) {
                SdkLogger.log(RiskFileUtils.class, 0, "deleting CachedConfigDataFromDisk");
                // The result of delete is returned as is; a file that never existed also ends in
                // false, the same as a failed delete.
                return file.delete();
            }
        } catch (Exception e) {
            SdkLogger.logException(RiskFileUtils.class, Log.DEBUG, e);
        }
        return false;
    }
}
