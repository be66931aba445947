// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk:samsungpay), which no registry serves.
// The controls the payment sheet shows, in order.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

import java.util.ArrayList;
import java.util.List;

public class CustomSheet {

    private final List<SheetControl> controls = new ArrayList<>();

    public void addControl(SheetControl control) {
        controls.add(control);
    }
}
