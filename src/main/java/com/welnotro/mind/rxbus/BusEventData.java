/*
 * Carries one event's data for the bus: the constructor fixes the type string, other fields are
 * filled through setters and read back by getters, and selectedIndex and type are read directly.
 * Nothing is validated, so unset fields stay null, 0 or false.
 */
package com.welnotro.mind.rxbus;

import com.welnotro.mind.network.bean.CouponInfos;
import com.welnotro.mind.network.bean.ListPptTemplateItemBean;
import com.welnotro.mind.network.bean.Mp3Info;

public class BusEventData {

    private String itemId;
    private String tradeNo;
    private int position;
    private boolean show;
    private CouponInfos coupon;
    /**
     * Package-private, so code in this package can read or set it without the accessors.
     */
    ListPptTemplateItemBean template;
    Mp3Info mp3Info;
    public int selectedIndex;
    public String type;
    /**
     * type can still be reassigned later, because the field is public and not final.
     */
    public BusEventData(String type){
        this.type=type;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
    public String getItemId() {
        return itemId;
    }
    public boolean isShow() {
        return show;
    }

    public CouponInfos getCoupon() {
        return coupon;
    }

    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    public void setItemId(String id) {
        this.itemId = id;
    }

    public void setTemplate(ListPptTemplateItemBean template) {
        this.template = template;

    }

    public String getTradeNo() {
        return tradeNo;
    }

    public ListPptTemplateItemBean getTemplate() {
        return template;
    }

    public void setTradeNo(String tradeno) {
        this.tradeNo = tradeno;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void setMp3Info(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }
}
