/*
 * A menu commodity that records where it sits in the group tree. The constructor appends its own
 * (parentGroup, publicId) link after the given ancestor chain to build path, and derives address
 * from the same pair. Nested groups are attached after construction through addNestedGroup or
 * replaceNestedGroups, and equality and hashing take them and their commodities into account. Gson
 * field adapters serialize the interface-typed fields.
 */
package ru.welnonix.domain.model.menu.commodity

import com.google.gson.annotations.JsonAdapter
import ru.welnonix.data.network.common.serializer.AddressSerializer
import ru.welnonix.data.network.common.serializer.GroupInterfaceSerializer
import ru.welnonix.data.network.common.serializer.NestedGroupSerializer
import ru.welnonix.data.network.common.serializer.PathSerializer
import ru.welnonix.data.network.common.serializer.PriceSerializer
import ru.welnonix.data.network.common.serializer.PublicIdSerializer
import ru.welnonix.domain.model.address.Address
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.refactor.tmp.Pair
import ru.welnonix.model.api.api_interface.IPrice
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.domain.model.menu.group.INestedGroup

class Commodity(
    @field:JsonAdapter(GroupInterfaceSerializer::class) override val parentGroup: IGroup?,
    @field:JsonAdapter(PublicIdSerializer::class) override val publicId: IPublicId,
    @field:JsonAdapter(PriceSerializer::class) override val price: IPrice?,
    override val name: String,
    override val imageName: String?,
    override val maxCount: Int,
    override val comboId: Long? = null,
    override val couponCode: String? = null,
    override val dishCode: String? = null,
    pathToParent: List<Pair<IGroup, IPublicId>>,
) : ICommodity {
    @field:JsonAdapter(NestedGroupSerializer::class)
    override val nestedGroups: MutableList<INestedGroup> = mutableListOf()

    @field:JsonAdapter(PathSerializer::class)
    override val path: MutableList<Pair<IGroup, IPublicId>> = mutableListOf()

    /**
     * Has no initializer because it is assigned once in init, from the same pair that ends path.
     */
    @field:JsonAdapter(AddressSerializer::class)
    override val address: IAddress

    init {
        if (pathToParent.isNotEmpty()) {
            path.addAll(pathToParent)
        }
        // The commodity's own link always comes last, so two ancestors in pathToParent give a path
        // of three entries.
        path.add(Pair.create(parentGroup, publicId))
        address = Address(parentGroup, publicId)
    }

    override fun addNestedGroup(nestedGroup: INestedGroup?) {
        // Null and already present groups (judged by their equals) are ignored, so repeated calls
        // with the same group add it only once.
        if ((nestedGroup != null) && !nestedGroups.contains(nestedGroup)) {
            nestedGroups.add(nestedGroup)
        }
    }

    /**
     * Ordering uses publicId alone, while equals also compares parent group and nested groups.
     */
    override fun compareTo(other: ICommodity): Int {
        return publicId.compareTo(other.publicId)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Commodity) {
            if (Commodity::class.java.isAssignableFrom(other.javaClass)) {
                // Name, price, image and codes are not compared; only parent group, publicId and
                // the nested group contents decide equality.
                if ((this.parentGroup == other.parentGroup) && (this.publicId == other.publicId) && (this.nestedGroups.size == other.nestedGroups.size)) {
                    // Sorted copies make the comparison independent of insertion order without
                    // reordering either commodity's own list.
                    val nestedGroups1 = ArrayList(this.nestedGroups)
                    nestedGroups1.sort()
                    val nestedGroups2 = ArrayList(other.nestedGroups)
                    nestedGroups2.sort()

                    for (i in nestedGroups1.indices) {
                        if (nestedGroups1[i] != nestedGroups2[i]) {
                            return false
                        }

                        // Commodities inside each matched group pair are also sorted and compared
                        // one by one.
                        val commodities1 = nestedGroups1[i].commodities.toMutableList()
                        commodities1.sort()
                        val commodities2 = nestedGroups2[i].commodities.toMutableList()
                        commodities2.sort()

                        if (commodities1.size != commodities2.size) {
                            return false
                        }

                        for (j in commodities1.indices) {
                            if (commodities1[j] != commodities2[j]) {
                                return false
                            }
                        }
                    }

                    return true
                }

                return false
            }
        }

        return false
    }

    override fun hashCode(): Int {
        // Sums are order-independent, so groups [A, B] and [B, A] hash alike, matching equals,
        // which sorts before comparing.
        return listOf(publicId.hashCode(), parentGroup?.hashCode(), nestedGroups.size, nestedGroups.sumOf { it.hashCode() }, nestedGroups.sumOf { it.commodities.size }, nestedGroups.sumOf { group -> group.commodities.sumOf { it.hashCode() } }).hashCode()
    }

    override fun replaceNestedGroups(nestedGroups: List<INestedGroup>?) {
        // Null leaves the current groups untouched, while an empty list clears them.
        if (nestedGroups != null) {
            this.nestedGroups.clear()
            this.nestedGroups.addAll(nestedGroups)
        }
    }

    override fun toString(): String {
        return "commodity $name, publicId=$publicId;"
    }

    override val type: CommodityGroupType
        get() = parentGroup?.type
            ?: CommodityGroupType.UNKNOWN
}
