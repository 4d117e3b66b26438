/*
 * Confirms a payment from the pay tip on the MiCommplatform channel by asking VipCenterActivity to
 * create a server order.
 */
package com.welnotro.mind.aiui.activity.mine;

import com.xiaomi.gamecenter.appjoint.MiCommplatform;

import app.callback.OnItemClickListener;

class MiPayListener implements OnItemClickListener {
    final VipCenterActivity vipCenter;
    final int payType;

    MiPayListener(final VipCenterActivity vipCenterActivity, final int n) {
        vipCenter = vipCenterActivity;
        payType = n;
    }

    @Override
    public void onItemsClick(final int n) {
        if (n == 1) {
            // isPaying stays true until the order request fails or the SDK reports back, so
            // repeated taps only show a tip.
            if (vipCenter.isPaying) {
                vipCenter.showTip("正在发起支付中,请稍等!");
                return;
            }
            if (MiCommplatform.getInstance().getLoginInfo() != null) {
                vipCenter.createOrder(payType, vipCenter.payAmount, vipCenter.useCoupon, vipCenter.productId);
            } else {
                vipCenter.showTip("长时间未登录，请重新登录");
            }
        }
    }
}
