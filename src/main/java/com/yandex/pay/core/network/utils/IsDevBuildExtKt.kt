/*
 * Reports whether the given environment is exactly the DEV environment.
 */
@file:JvmName("IsDevBuildExtKt")

package com.yandex.pay.core.network.utils

import com.yandex.pay.core.network.models.environment.Environment

internal fun isDevBuild(environment: Environment): Boolean = environment == Environment.DEV
