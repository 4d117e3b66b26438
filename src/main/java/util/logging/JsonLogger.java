/*
 * Pretty-prints a JSON object or array string with four-space indentation. It writes the result to
 * the debug log one line at a time, each line prefixed with a box-drawing bar and preceded by the
 * note. Logging for the tag is switched on around the writes and switched off afterwards.
 */
package util.logging;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.logutils.LogConfig;
import logging.LogUtils;

public class JsonLogger {

    public static void logJson(String tag,String json, String note) {

        // A string that does not start with a brace or bracket, or that fails to parse, is logged
        // as given without formatting.
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                json = jsonObject.toString(4);//最重要的方法，就一行，返回格式化的json字符串，其中的数字4是缩进字符数
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                json = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            // Do nothing
        }
        LogConfig.setEnabled(tag, true);
        final String LINE_SEPARATOR = LogUtils.SEPARATOR;
        json = note + LINE_SEPARATOR + json;
        // The note is split together with the JSON, so a note containing the separator also spans
        // several log entries.
        String[] lines = json.split(LINE_SEPARATOR);
        for (String line : lines) {
            Log.d(tag, "\u2551 " + line);
        }
        LogConfig.setEnabled(tag, false);
    }
}
