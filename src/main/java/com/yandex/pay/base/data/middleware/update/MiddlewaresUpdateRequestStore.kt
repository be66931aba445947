/*
 * The read-only side of update requests, which consumers collect.
 */
package com.yandex.pay.base.data.middleware.update

import kotlinx.coroutines.flow.Flow

internal interface MiddlewaresUpdateRequestStore {
    val requestsFlow: Flow<MiddlewaresUpdateRequest>
}
