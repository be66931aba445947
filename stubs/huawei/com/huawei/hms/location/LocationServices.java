// Stand-in for Huawei Mobile Services (com.huawei.hms:location, com.huawei.hms:push, com.huawei.hmf:tasks), which no registry serves:
// hands out the location clients.
package com.huawei.hms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext());
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context.getApplicationContext());
    }
}
