// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk:samsungpay), which no registry serves.
// The sheet control that shows the amount to pay.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class AmountBoxControl extends SheetControl {

    private final String currencyCode;
    private double amountTotal;
    private String displayOption;

    public AmountBoxControl(String controlId, String currencyCode) {
        super(controlId);
        this.currencyCode = currencyCode;
    }

    public void setAmountTotal(double amountTotal, String displayOption) {
        this.amountTotal = amountTotal;
        this.displayOption = displayOption;
    }
}
