/*
 * Reads build flags from the generated BuildConfig, where release means the build type name equals
 * "release".
 */
package com.yandex.pay.core.utils.ext

import com.yandex.pay.core.utils.BuildConfig

internal fun isDebugBuild(): Boolean = BuildConfig.DEBUG

internal fun isReleaseBuild(): Boolean = BuildConfig.BUILD_TYPE == "release"

internal fun isInternalBuild(): Boolean = BuildConfig.IS_INTERNAL
