// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk:samsungpay), which no registry serves.
// The card the user picked on the payment sheet.
package com.samsung.android.sdk.samsungpay.v2.payment;

public class CardInfo {
}
