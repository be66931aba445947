package ru.welnonix.refactor.tmp.group

import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.refactor.tmp.DefaultLocalId
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.PublicIdImpl

/**
 * A modifier group of one basket element: the server's group id plus the local id that tells apart
 * the same group under different basket elements.
 */
class BasketGroup @JvmOverloads constructor(
    private val publicId: IPublicId,
    private val localId: ILocalId?,
    private val name: String? = "",
    private val minLimit: Int = 0,
    private val maxLimit: Int = 0,
    private val imageUrls: Map<ImageSizeType, String>? = null,
    private val type: CommodityGroupType = CommodityGroupType.UNKNOWN
) : IGroup {

    override fun getMinLimit(): Int = minLimit

    override fun getMaxLimit(): Int = maxLimit

    /**
     * Falls back to any stored size when the asked one is missing.
     */
    override fun getImageUrl(sizeType: ImageSizeType?): String? =
        sizeType?.let { imageUrls?.get(it) } ?: imageUrls?.values?.firstOrNull()

    override fun getImageUrl(): String? = getImageUrl(null)

    override fun getPublicId(): IPublicId = publicId

    override fun getName(): String? = name

    override fun getLocalId(): ILocalId? = localId

    override fun getType(): CommodityGroupType = type

    /**
     * Orders by public id, then by local id; null sorts first.
     */
    override fun compareTo(other: IGroup?): Int {
        if (other == null) return 1
        val byPublicId = publicId.compareTo(other.getPublicId())
        if (byPublicId != 0) return byPublicId
        return localId.toString().compareTo(other.getLocalId().toString())
    }

    override fun equals(other: Any?): Boolean =
        other is IGroup && publicId == other.getPublicId() && localId == other.getLocalId()

    override fun hashCode(): Int = 31 * publicId.hashCode() + (localId?.hashCode() ?: 0)

    companion object {
        /**
         * The group of modifiers that belong to no group of their own.
         */
        @JvmField
        val DEFAULT = BasketGroup(PublicIdImpl(), DefaultLocalId())
    }
}
