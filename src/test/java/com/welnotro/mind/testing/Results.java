package com.welnotro.mind.testing;

import com.welnotro.mind.aiui.activity.tools.ResultShowActivity;
import com.welnotro.mind.widget.StreamEditText;

/** Waits on the result screen (ResultShowActivity), whose text streams in and is typed out. */
public final class Results {

    private Results() {
    }

    /** Until the stream has closed and everything received has been typed. */
    public static String waitForText(ResultShowActivity result) {
        StreamEditText text = result.getBinding().resultTv;
        Ui.waitFor("the streamed text", () -> text.length() > 0 && !text.isSend() && !text.getStreamText(), 60000);
        return text.getText().toString();
    }
}
