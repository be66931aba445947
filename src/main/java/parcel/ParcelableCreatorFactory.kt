/*
 * Parcelable.Creator for the menu catalogue's single-instance keys. The int passed to the
 * constructor fixes which key instance returns. createFromParcel reads and discards one int, then
 * hands back that key's single instance, so no new object is ever built. A type with no branch
 * fails only when a parcel is read, with IllegalArgumentException.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import ru.welnonix.feature.menu.catalog.impl.presentation.model.CategoriesKey
import ru.welnonix.feature.menu.catalog.impl.presentation.model.DebugKey
import ru.welnonix.feature.menu.catalog.impl.presentation.model.LoyaltyInformerKey
import ru.welnonix.feature.menu.catalog.impl.presentation.model.LoyaltyKey
import ru.welnonix.feature.menu.catalog.impl.presentation.model.MainBlocksKey
import ru.welnonix.feature.menu.catalog.impl.presentation.model.OrderWidgetsKey
import ru.welnonix.feature.menu.catalog.impl.presentation.model.OrdersKey
import ru.welnonix.feature.menu.catalog.impl.presentation.model.RecommendedUpdateKey

/**
 * Shared creator of the single-instance parcelables: they write only a marker int, so reading
 * skips it and hands back the one instance that the type number names.
 */
class ParcelableCreatorFactory<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T {
        // The marker is read to move the parcel past it, so later reads start in the right place;
        // its value is not used.
        source.readInt()
        return instance() as T
    }

    /**
     * The array elements start as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any>(size) as Array<T?>

    /**
     * For example, a creator built with 23 returns MainBlocksKey.MAIN_BLOCKS.
     */
    private fun instance(): Any = when (type) {
        CATEGORIES -> CategoriesKey.CATEGORIES
        DEBUG -> DebugKey.DEBUG
        LOYALTY_INFORMER -> LoyaltyInformerKey.LOYALTY_INFORMER
        LOYALTY -> LoyaltyKey.LOYALTY
        MAIN_BLOCKS -> MainBlocksKey.MAIN_BLOCKS
        ORDER_WIDGETS -> OrderWidgetsKey.ORDER_WIDGETS
        ORDERS -> OrdersKey.ORDERS
        RECOMMENDED_UPDATE -> RecommendedUpdateKey.RECOMMENDED_UPDATE
        else -> throw IllegalArgumentException("Unknown parcelable type $type")
    }

    /**
     * The values are not contiguous, so each new key needs its own constant and a matching branch
     * in instance.
     */
    private companion object {
        const val CATEGORIES = 18
        const val DEBUG = 19
        const val LOYALTY_INFORMER = 21
        const val LOYALTY = 22
        const val MAIN_BLOCKS = 23
        const val ORDER_WIDGETS = 26
        const val ORDERS = 27
        const val RECOMMENDED_UPDATE = 28
    }
}
