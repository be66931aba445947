/*
 * What nextStep returns: Retry polls again, Done returns the response.
 */
package com.yandex.pay.core.network.polling

enum class PollingStep {
    Retry,
    Done
}
