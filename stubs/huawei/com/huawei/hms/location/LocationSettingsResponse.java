// Stand-in for Huawei Mobile Services (com.huawei.hms:location, com.huawei.hms:push, com.huawei.hmf:tasks), which no registry serves:
// the answer to a settings check that passed.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}
