package com.yandex.pay.feature.auth.api.model

/**
 * An auth event after which the sign-in is over, whatever its outcome.
 */
interface AuthFeatureEndEvent
