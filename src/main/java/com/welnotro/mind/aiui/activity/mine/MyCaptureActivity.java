package com.welnotro.mind.aiui.activity.mine;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR-code scanner MineFragment hands to IntentIntegrator.setCaptureActivity for the PC/web
 * login scan. The scanned text comes back to the starting activity's onActivityResult.
 */
public class MyCaptureActivity extends CaptureActivity {
}
