/*
 * Confirms a payment choice made in the pay tip. It picks one of three pay managers by payType and
 * sends them the tier fields held on VipCenterActivity.
 */
package com.welnotro.mind.aiui.activity.mine;

import com.welnotro.mind.manager.pay.CoinPayManager;
import com.welnotro.mind.manager.pay.PayManager;
import com.welnotro.mind.manager.pay.SubscribePayManager;
import com.welnotro.mind.utils.Utils;

import app.callback.OnItemClickListener;

class ChannelPayListener implements OnItemClickListener {
    final VipCenterActivity vipCenter;
    final int payType;

    ChannelPayListener(VipCenterActivity vipCenterActivity, int n) {
        vipCenter = vipCenterActivity;
        payType = n;
    }

    @Override
    public void onItemsClick(int n) {
        // Only button 1 of the tip starts a payment. If payAmount has an entry in
        // priceProductIdMap, that product replaces productId, so a price the coupon lowered still
        // pays for the tier it was mapped to.
        if (n == 1) {
            if (this.vipCenter.priceProductIdMap.get(Utils.setFormat("0", this.vipCenter.payAmount)) != null) {
                this.vipCenter.productId = this.vipCenter.priceProductIdMap.get(Utils.setFormat("0", this.vipCenter.payAmount));
            }
            // Types 1 and 2 send payAmount and the undiscounted promotion price, and type 3 sends
            // only payAmount. Any other type does nothing.
            if (this.payType == 1) {
                PayManager.getInstance(this.vipCenter).pay(this.vipCenter.productId, "1", Double.parseDouble(this.vipCenter.payAmount), Double.parseDouble(this.vipCenter.selectedPromotionPrice), 1, this.vipCenter);
                return;
            }
            if (this.payType == 2) {
                SubscribePayManager.getInstance(this.vipCenter).pay(this.vipCenter.productId, "1", Double.parseDouble(this.vipCenter.payAmount), Double.parseDouble(this.vipCenter.selectedPromotionPrice), 1, this.vipCenter.title, this.vipCenter.isSubscribe, this.vipCenter.subscribePrice, this.vipCenter.quantity, this.vipCenter);
                return;
            }
            if (this.payType == 3) {
                CoinPayManager.getInstance(this.vipCenter).pay(this.vipCenter.productId, Double.parseDouble(this.vipCenter.payAmount), this.vipCenter);
                return;
            }
        }
    }
}
