/*
 * Checks whether a feature is installed and opens it by deep link.
 */
package app.install;

import android.content.Context;

public interface DynamicFeature {

    boolean isInstalled(Context context);

    void open(Context context, String deepLink);

}
