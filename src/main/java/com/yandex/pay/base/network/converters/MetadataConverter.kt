package com.yandex.pay.base.network.converters

import com.yandex.pay.base.api.Metadata
import com.yandex.pay.core.mvi.usecases.converter.OneWayConverter
import javax.inject.Inject
import com.yandex.pay.core.network.models.metadata.Metadata as MetadataDto

/**
 * One-way only, because metadata is read from the network and never sent back through this
 * converter.
 */
internal class MetadataConverter @Inject constructor() : OneWayConverter<MetadataDto, Metadata> {

    // The network metadata is a value class wrapping the raw string
    override fun convert(from: MetadataDto): Metadata = Metadata(from.value)
}
