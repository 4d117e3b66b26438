/* Stand-in for Xiaomi game-center appjoint's MiBuyInfo, which no registry serves:
 * what MiCommplatform.miUniPay is asked to charge for. */
package com.xiaomi.gamecenter.appjoint.entry;

public class MiBuyInfo {
    private String productCode;
    private int quantity;
    private String cpOrderId;
    private int feeValue;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    /** Amount in fen, for charges by amount rather than by product code. */
    public void setFeeValue(int feeValue) {
        this.feeValue = feeValue;
    }

    public int getFeeValue() {
        return feeValue;
    }
}
