/*
 * Shows the generation result screen, then after a delay opens MyWorkActivity and finishes itself.
 * Both the title back button and the system back button cancel that pending jump.
 */
package com.welnotro.mind.aiui.activity.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.welnotro.mind.aiui.activity.BaseVBActivity;

import app.ui.binding.ActivitySpeechPptResBinding;

public class SpeechPptResActivity extends BaseVBActivity<ActivitySpeechPptResBinding> {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            //{我的作品}
            Intent intent = new Intent(SpeechPptResActivity.this,MyWorkActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    protected void initView() {
        RxBus.get().register(this);
        setupImmersionBar(getBinding().includeTitle.titleBar,true, false);
        setTitle("PPT演讲稿");
        // The jump runs 3000 ms after the view is set up, on the main looper.
        handler.postDelayed(jumpRunnable,3000);
        getBinding().includeTitle.backButton.setOnClickListener(this::onSkipClick);
    }

    private void onSkipClick(View view) {
        // This only cancels the timer. The screen stays open until the user leaves it.
        handler.removeCallbacks(jumpRunnable);
    }

    @Override
    public void onBackPressed() {
        handler.removeCallbacks(jumpRunnable);
        // The timer is cancelled first, so the jump cannot fire after this screen has closed.
        super.onBackPressed();
    }
}
