/*
 * Three fixed environment values, so ordinals run DEV 0, SANDBOX 1, PROD 2.
 */
package com.yandex.pay.core.network.models.environment

enum class Environment {

    DEV,

    SANDBOX,

    PROD
}
