/*
 * Copies metadata between the public SDK and base API types, passing the raw value unchanged in
 * both directions.
 */
package com.yandex.pay.base.converters

import com.yandex.pay.Metadata as BoltMetadata
import com.yandex.pay.base.api.Metadata

fun BoltMetadata.toBaseMetadata(): Metadata =
    Metadata(value)

fun Metadata.toBoltMetadata(): BoltMetadata =
    BoltMetadata(value)
