// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk:samsungpay), which no registry serves.
// What a payment is for: merchant, order, protocol, accepted cards and the sheet to show.
package com.samsung.android.sdk.samsungpay.v2.payment;

import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps the values it is built with but offers no way to read them back, while the SDK's
 * class has getters for them.
 */
public class CustomSheetPaymentInfo {

    public enum PaymentProtocol {
        PROTOCOL_3DS
    }

    private final String merchantId;
    private final String merchantName;
    private final String orderNumber;
    private final PaymentProtocol paymentProtocol;
    private final List<SpaySdk.Brand> allowedCardBrands;
    private final CustomSheet customSheet;
    private final boolean cardHolderNameEnabled;
    private final boolean recurringEnabled;

    private CustomSheetPaymentInfo(Builder builder) {
        this.merchantId = builder.merchantId;
        this.merchantName = builder.merchantName;
        this.orderNumber = builder.orderNumber;
        this.paymentProtocol = builder.paymentProtocol;
        this.allowedCardBrands = builder.allowedCardBrands;
        this.customSheet = builder.customSheet;
        this.cardHolderNameEnabled = builder.cardHolderNameEnabled;
        this.recurringEnabled = builder.recurringEnabled;
    }

    public static class Builder {

        private String merchantId;
        private String merchantName;
        private String orderNumber;
        private PaymentProtocol paymentProtocol;
        private List<SpaySdk.Brand> allowedCardBrands = new ArrayList<>();
        private CustomSheet customSheet;
        private boolean cardHolderNameEnabled;
        private boolean recurringEnabled;

        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setMerchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public Builder setPaymentProtocol(PaymentProtocol paymentProtocol) {
            this.paymentProtocol = paymentProtocol;
            return this;
        }

        public Builder setAllowedCardBrands(List<SpaySdk.Brand> allowedCardBrands) {
            this.allowedCardBrands = new ArrayList<>(allowedCardBrands);
            return this;
        }

        public Builder setCustomSheet(CustomSheet customSheet) {
            this.customSheet = customSheet;
            return this;
        }

        public Builder setCardHolderNameEnabled(boolean cardHolderNameEnabled) {
            this.cardHolderNameEnabled = cardHolderNameEnabled;
            return this;
        }

        public Builder setRecurringEnabled(boolean recurringEnabled) {
            this.recurringEnabled = recurringEnabled;
            return this;
        }

        public CustomSheetPaymentInfo build() {
            return new CustomSheetPaymentInfo(this);
        }
    }
}
