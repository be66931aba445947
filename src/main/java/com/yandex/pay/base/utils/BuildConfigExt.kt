/*
 * True only when the given environment is exactly DEV.
 */
package com.yandex.pay.base.utils

import com.yandex.pay.core.network.models.environment.Environment

internal fun isDevBuild(environment: Environment): Boolean = environment == Environment.DEV
