// Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served): the referrer of an install.
package com.miui.referrer.api

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?
)
