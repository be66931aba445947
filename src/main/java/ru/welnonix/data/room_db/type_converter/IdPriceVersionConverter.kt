/*
 * Room type converters that map between stored columns and the domain id, price and version types.
 * Each pair of methods handles one type, one direction each. Reading fills gaps with defaults: no
 * id gives null, and no version gives a random one. Writing never stores null for a price or an
 * id, because a missing value is replaced by 0 or by a no-argument UUIDId.
 */
package ru.welnonix.data.room_db.type_converter

import androidx.room.TypeConverter
import java.util.UUID
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.common.UUIDId
import ru.welnonix.domain.model.config.IVersion
import ru.welnonix.domain.model.config.StringVersion
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice

class IdPriceVersionConverter {


    @TypeConverter
    fun longToPrice(l: Long?): IPrice {
        return GeneralPrice(l)
    }

    @TypeConverter
    fun priceToLong(price: IPrice?): Long {
        return if (price == null) {
            0L
        } else {
            val result = price.value
            if (result is Long) {
                result
            } else {
                0
            }
        }
    }

    @TypeConverter
    fun stringToId(id: String?): IId? {
        // Both a null column and the literal text "null" read back as no id.
        return if (id == null || id == "null") {
            null
        } else {
            // Numeric text becomes a LongId, so "42" gives LongId(42). Any other text is tried as
            // a UUID, and text that is neither is logged and replaced by a no-argument UUIDId.
            try {
                val localId = LongId(id.toLong())
                localId
            } catch (e1: NumberFormatException) {
                Logger.e(e1)
                try {
                    val uuid = UUIDId(UUID.fromString(id))
                    uuid
                } catch (e2: Exception) {
                    Logger.e(e2)
                    UUIDId()
                }
            }
        }
    }

    @TypeConverter
    fun idToString(id: IId?): String {
        // A null id is written as the text of a no-argument UUIDId, so the column never holds
        // null.
        val stringId = id ?: UUIDId()
        return stringId.toString()
    }

    @TypeConverter
    fun stringToVersion(version: String?): IVersion {
        // A null or empty version reads back as a random UUID string, so each such read gives a
        // different version.
        return if (version != null && version.isNotEmpty()) {
            StringVersion(version)
        } else {
            StringVersion(UUID.randomUUID().toString())
        }
    }

    @TypeConverter
    fun versionToString(version: IVersion?): String? {
        return version?.toString()
    }
}
