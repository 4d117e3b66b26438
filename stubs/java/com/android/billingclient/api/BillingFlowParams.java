/* Stand-in for Google Play Billing's BillingFlowParams (see BillingClient): what a purchase is for. */
package com.android.billingclient.api;

public final class BillingFlowParams {

    public static final class Builder {
        private Builder() {
        }

        public Builder setObfuscatedAccountId(String accountId) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
