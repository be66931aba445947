package ru.welnonix.feature.delivery.courier.view

import android.content.Context
import android.graphics.Bitmap
import app.order.status.OrderStatus
import ru.welnonix.util.createCircleIconDrawable

/**
 * Renders one circular icon bitmap per order status, iconSizePx across with a badgeSizePx badge,
 * from resource triples.
 */
class AssetsFactory(
    private val context: Context,
    private val iconSizePx: Int,
    private val badgeSizePx: Int
) {

    // Per status: icon drawable, fill color and stroke color resources
    private val statusActiveAssetsParams: Map<OrderStatus, Triple<Int, Int, Int>> = mapOf(
        OrderStatus.CONFIRMED to Triple(
            2131231378,
            2131099675,
            2131100688,
        ),
        OrderStatus.COOKING to Triple(
            2131231263,
            2131100552,
            2131100688,
        ),
        OrderStatus.DELIVERY to Triple(
            2131231216,
            2131100584,
            2131100688,
        ),
        OrderStatus.DONE to Triple(
            2131231149,
            2131100609,
            2131100688,
        )
    )
    /**
     * Uses the same icons as the active map; fill and stroke are the same for every status, so all
     * inactive steps look alike.
     */
    private val statusInactiveAssetsParams: Map<OrderStatus, Triple<Int, Int, Int>> = mapOf(
        OrderStatus.CONFIRMED to Triple(
            2131231378,
            2131099721,
            2131099718,
        ),
        OrderStatus.COOKING to Triple(
            2131231263,
            2131099721,
            2131099718,
        ),
        OrderStatus.DELIVERY to Triple(
            2131231216,
            2131099721,
            2131099718,
        ),
        OrderStatus.DONE to Triple(
            2131231149,
            2131099721,
            2131099718,
        )
    )

    /**
     * Every call renders new bitmaps. The result holds exactly the statuses in assetsParams, so a
     * status left out of a map gets no asset.
     */
    private fun prepareAssets(assetsParams: Map<OrderStatus, Triple<Int, Int, Int>>): Map<OrderStatus, Bitmap> = buildMap {
        assetsParams.forEach { (status, params) ->
            val (iconRes, fillColorRes, strokeColorRes) = params
            put(status, context.createCircleIconDrawable(
                iconSizePx,
                fillColorRes,
                badgeSizePx,
                iconRes,
                strokeColorRes
            ))
        }
    }

    fun prepareActiveStatusAssets() = prepareAssets(statusActiveAssetsParams)

    fun prepareInactiveStatusAssets() = prepareAssets(statusInactiveAssetsParams)

}
