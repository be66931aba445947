// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk:samsungpay), which no registry serves.
// Receives the answer to a Samsung Pay status query.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public interface StatusListener {

    void onSuccess(int status, Bundle bundle);

    void onFail(int errorCode, Bundle bundle);
}
