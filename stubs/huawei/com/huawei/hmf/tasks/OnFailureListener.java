// Stand-in for Huawei Mobile Services (com.huawei.hms:location, com.huawei.hms:push, com.huawei.hmf:tasks), which no registry serves:
// told of a task's failure.
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
