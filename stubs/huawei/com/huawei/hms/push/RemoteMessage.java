// Stand-in for Huawei Mobile Services (com.huawei.hms:location, com.huawei.hms:push, com.huawei.hmf:tasks), which no registry serves:
// a push message with its data as key/value pairs.
package com.huawei.hms.push;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> dataOfMap;

    public RemoteMessage(Map<String, String> dataOfMap) {
        this.dataOfMap = Collections.unmodifiableMap(new HashMap<>(dataOfMap));
    }

    public Map<String, String> getDataOfMap() {
        return dataOfMap;
    }
}
