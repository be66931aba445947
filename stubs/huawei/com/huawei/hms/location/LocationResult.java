// Stand-in for Huawei Mobile Services (com.huawei.hms:location, com.huawei.hms:push, com.huawei.hmf:tasks), which no registry serves:
// a batch of locations delivered to a LocationCallback.
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {

    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = new ArrayList<>(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
