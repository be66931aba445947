// Stand-in for the SurveyMonkey SDK (com.surveymonkey:surveymonkey-android-sdk), which no registry
// serves: opens a survey for the user to fill in. The survey page is opened in the browser, and the
// activity hears back under the request code when the user returns.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class SurveyMonkey {

    private static final String SURVEY_BASE_URL = "https://www.surveymonkey.com/r/";

    /**
     * @param surveyHash the survey's collector hash, or its full address
     */
    public void startSMFeedbackActivityForResult(Activity activity, int requestCode, String surveyHash) {
        String address = surveyHash.startsWith("http") ? surveyHash : SURVEY_BASE_URL + surveyHash;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device: the survey is skipped.
        }
    }
}
