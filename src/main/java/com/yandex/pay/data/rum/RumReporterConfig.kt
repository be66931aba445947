/*
 * Holds the settings for a RUM reporter, and builds a default set whose fields are all fixed apart
 * from the environment.
 */
package com.yandex.pay.data.rum

import com.yandex.pay.core.utils.ext.isReleaseBuild

internal data class RumReporterConfig(
    val path: String,
    val project: String,
    val page: String,
    val service: String,
    val rumId: String,
    val environment: RumEnvironment,
    val uid: String?
) {

    companion object {
        /**
         * Builds a new instance on each call: PRODUCTION when isReleaseBuild() returns true,
         * otherwise DEVELOPMENT, and uid is left null.
         */
        fun getDefaultConfig(): RumReporterConfig {
            return RumReporterConfig(
                path = "690.32",
                project = "pay",
                page = "payment",
                service = "android",
                rumId = "ru.pay",
                environment = if (isReleaseBuild()) RumEnvironment.PRODUCTION else RumEnvironment.DEVELOPMENT,
                uid = null
            )
        }
    }
}
