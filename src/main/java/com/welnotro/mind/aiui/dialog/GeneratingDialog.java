/*
 * A loading dialog whose progress bar counts through three stage texts, each stage ticking at its
 * own speed. The views exist only after onCreate, so the dialog must be shown before the first
 * tick of scheduleTick runs. scheduleTick posts itself on a Handler, adding to progress until the
 * bar's max and then moving to the next stage. dismiss ends the chain by clearing the handler's
 * callbacks, and resets the stage and progress to zero for the next show.
 */
package com.welnotro.mind.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnotro.mind.R;

import calranex.LoadingView;

import androidx.annotation.NonNull;

public class GeneratingDialog extends AlertDialog implements LoadingView{

    Context context;
    private TextView infoText;
    private boolean infoVisible = true;
    private String message = "生成中,请稍后";
    private ProgressBar progressBar;
    private Handler handler;
    private int progress = 0;
    /**
     * Indexed by stageIndex. Its length makes stage 2 the last one, which is also the stage
     * scheduleTick holds at 99.
     */
    private String[] stageTexts = new String[] { "生成中,请稍后", "优化中,请稍后", "合并中,请稍后" };
    private int stageIndex = 0;
    private TextView progressText;

    /**
     * Static, so every instance shares it. scheduleTick rewrites it from the stage before each
     * post, and a stage other than 0, 1 or 2 reuses the last value.
     */
    private static int tickDelay = 60;
    private static final int SPEED_MEDIUM = 1;

    private void init(){

    }

    public GeneratingDialog(@NonNull Context context) {
        super(context,R.style.Loading_Layout);
        this.context = context;
    }

    /**
     * 指定文本，如:正在连接……
     * */
    public GeneratingDialog(@NonNull Context context, String message) {
        super(context,R.style.Loading_Layout);
        this.context = context;
        this.message = message;
    }

    @Override
    public void dismiss() {
        // The views are only assigned in onCreate, so the view reset is skipped until the dialog
        // has been shown at least once.
        super.dismiss();
        stageIndex = 0;
        progress = 0;
        if (infoText != null && progressBar != null && progressText != null) {
            infoText.setText(stageTexts[0]);
            progressBar.setProgress(progress);
            progressText.setText(String.format("%d%%", progress));
        }
        if (handler != null) {
            // Dropping the pending ticks ends the self-rescheduling chain. Without this, ticks
            // would keep running against the reset progress after the dialog closes.
            handler.removeCallbacksAndMessages(null);
        }
        onDismissed();
    }

    public void dismissIfShowing() {
        if (isShowing())
            dismiss();
    }

    public void showLocked() {
        if (!isShowing()){
            show();
            // The runnable given to runDelayed with 10000 sets cancelable to false again. onCreate
            // already does so on the first show.
            runDelayed(new Runnable() {
                @Override
                public void run() {
                    setCancelable(false);
                }
            }, 10000);
        }
    }

    /**
     * Posts one tick for the given stage, and each tick adds 1 to progress and posts the next.
     * With a bar max of 100, stage 0 at 60 ms per tick fills in about 6 seconds, and stage 1 at
     * 600 ms takes about 60. The views must already be set by onCreate when the first tick runs.
     */
    public void scheduleTick(final int stage) {
        if (handler == null) {
            handler = new Handler();
        }
        switch (stage) {
            case 0:
                tickDelay = 60;
                break;
            case SPEED_MEDIUM:
                tickDelay = 600;
                break;
            case 2:
                tickDelay = 1000;
                break;
        }
        handler.postDelayed(new Runnable() {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void run() {
                progress++;
                // the last stage holds at 99% until the dialog is dismissed
                if (stage == 2 && progress >= 99) {
                    progress = 99;
                    setCancelable(true);
                }
                progressBar.setProgress(progress);
                progressText.setText(String.format("%d%%", progress));
                // At the max, the check for a further stage uses this tick's own stage, while the
                // next stage comes from stageIndex. The two agree only when the chain starts at
                // stage 0.
                if(progress < progressBar.getMax()) {
                    scheduleTick(stage);
                } else if (stage < stageTexts.length - 1) {
                    stageIndex++;
                    infoText.setText(stageTexts[stageIndex]);
                    // The bar restarts from zero, and the next scheduleTick call sets the new
                    // tickDelay from that stage's case.
                    progress = 0;
                    progressBar.setProgress(progress);
                    scheduleTick(stageIndex);
                }
            }
        }, tickDelay);
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
            // The content is set on the window itself, so the three views are looked up there.
            // They stay null if the window is null.
            window.setContentView(R.layout.dialog_loading2);
            infoText = window.findViewById(R.id.txt_info);
            progressText = window.findViewById(R.id.progress_tv);
            progressBar = window.findViewById(R.id.progress_bar);
            // infoVisible is read only here, so hideInfo takes effect only if called before the
            // first show.
            if (!infoVisible) {
                infoText.setVisibility(View.GONE);
            }
            infoText.setText(message);
        }
        // Starts non-cancelable, and the last stage's tick at 99 makes it cancelable.
        setCancelable(false);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    public  void hideInfo(){
        infoVisible = false;
    }

    /**
     * Before the first show infoText is still null, so the text is stored for onCreate to apply and
     * the dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
        if (infoText != null) {
            infoText.setText(message);
        }
        if (!isShowing()) {
            show();
        }
    }
}
