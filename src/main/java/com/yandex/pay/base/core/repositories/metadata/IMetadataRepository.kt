/*
 * Declares a suspending source of Metadata, whose nullable result callers must handle.
 */
package com.yandex.pay.base.core.repositories.metadata

import com.yandex.pay.base.api.Metadata

internal interface IMetadataRepository {
    suspend fun getMetadata(): Metadata?
}
