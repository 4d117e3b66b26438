/*
 * When the agreement dialog reports consent, ticks the coupon dialog's check icon, sets its flag
 * and pays through confirmSelection.
 */
package com.welnotro.mind.aiui.dialog;

import com.welnotro.mind.R;

class AgreeAndPayListener implements DialogListeners.OnAgreeListener{
    private final UseCouponDialog dialog;
    AgreeAndPayListener(UseCouponDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onAgreed() {
        dialog.choiceIv.setImageResource(R.mipmap.icon_coupon_choice);
        dialog.couponChecked = true;
        dialog.confirmSelection();
    }
}
