// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), which no registry serves.
// Turns a finished wallet task into an activity result: RESULT_OK with the payment data, or
// RESULT_ERROR with the failure's Status, delivered to the activity's onActivityResult under the
// request code.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {

    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(activity, completedTask -> {
            Intent data = new Intent();
            int resultCode;
            if (completedTask.isSuccessful() && completedTask.getResult() instanceof PaymentData) {
                data.putExtra(PaymentData.EXTRA_PAYMENT_DATA, ((PaymentData) completedTask.getResult()).toJson());
                resultCode = Activity.RESULT_OK;
            } else {
                Exception exception = completedTask.getException();
                Status status = exception instanceof ApiException
                        ? ((ApiException) exception).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(exception));
                data.putExtra(EXTRA_STATUS, status);
                resultCode = RESULT_ERROR;
            }
            PendingIntent pendingResult = activity.createPendingResult(
                    requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                pendingResult.send(resultCode);
            } catch (PendingIntent.CanceledException ignored) {
                // The activity is gone; nobody waits for the result.
            }
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data.getParcelableExtra(EXTRA_STATUS);
    }
}
