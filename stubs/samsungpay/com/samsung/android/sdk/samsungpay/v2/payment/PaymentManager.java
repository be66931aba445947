// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk:samsungpay), which no registry serves.
// Starts payments. Samsung Pay is not available here, so every payment fails at once with
// SpaySdk.ERROR_NOT_SUPPORTED and no sheet is ever shown.
package com.samsung.android.sdk.samsungpay.v2.payment;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;

public class PaymentManager {

    /**
     * Receives card changes on the sheet and the payment's outcome.
     */
    public interface CustomSheetTransactionInfoListener {

        void onCardInfoUpdated(CardInfo cardInfo, CustomSheet customSheet);

        void onSuccess(CustomSheetPaymentInfo response, String paymentCredential, Bundle extraPaymentData);

        void onFailure(int errorCode, Bundle errorData);
    }

    private final Context context;
    private final PartnerInfo partnerInfo;

    public PaymentManager(Context context, PartnerInfo partnerInfo) {
        this.context = context;
        this.partnerInfo = partnerInfo;
    }

    public void startInAppPayWithCustomSheet(
            CustomSheetPaymentInfo paymentInfo,
            CustomSheetTransactionInfoListener listener) {
        listener.onFailure(SpaySdk.ERROR_NOT_SUPPORTED, new Bundle());
    }

    /**
     * Only a sheet on screen can be updated, and none ever is.
     */
    public void updateSheet(CustomSheet customSheet) {
        throw new IllegalStateException("No Samsung Pay sheet is shown");
    }
}
