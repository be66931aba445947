/*
 * Data holder for one flag, removeSessionAfterFinish, which is false unless set.
 */
package com.yandex.pay

public data class InternalSdkDependencies(
    val removeSessionAfterFinish: Boolean = false
)
