/*
 * Turns the per-status resource triples into bitmaps for the order progress bar by passing every
 * entry through createCircleIconDrawable with the pixel sizes given at construction. Callers ask
 * for the active or the inactive set, and each call builds a new map of new bitmaps.
 */
package ru.welnonix.feature.delivery.courier.view

import ru.welnonix.R
import android.content.Context
import android.graphics.Bitmap
import app.order.status.OrderStatus
import ru.welnonix.util.createCircleIconDrawable

/**
 * Both sizes are passed unchanged to every bitmap; OrderStatusBar uses half the icon size as the
 * badge size, so a 48 px icon gets a 24 px badge.
 */
class AssetsFactory(
    private val context: Context,
    private val iconSizePx: Int,
    private val badgeSizePx: Int
) {

    // Per status: icon drawable, fill color and stroke color resources
    private val statusActiveAssetsParams: Map<OrderStatus, Triple<Int, Int, Int>> = mapOf(
        OrderStatus.CONFIRMED to Triple(
            R.drawable.ic_paper_white_16,
            R.color.additional_1_brand,
            R.color.white,
        ),
        OrderStatus.COOKING to Triple(
            R.drawable.ic_fire_white_16,
            R.color.primary_brand,
            R.color.white,
        ),
        OrderStatus.DELIVERY to Triple(
            R.drawable.ic_delivery_man_24_brown800,
            R.color.secondary_brand,
            R.color.white,
        ),
        OrderStatus.DONE to Triple(
            R.drawable.ic_check_white_16,
            R.color.success,
            R.color.white,
        )
    )
    /**
     * These are the same statuses and icons as the active table, but every entry shares one brown
     * fill and stroke, so only color tells a pending step from a reached one.
     */
    private val statusInactiveAssetsParams: Map<OrderStatus, Triple<Int, Int, Int>> = mapOf(
        OrderStatus.CONFIRMED to Triple(
            R.drawable.ic_paper_white_16,
            R.color.brown_600,
            R.color.brown_300,
        ),
        OrderStatus.COOKING to Triple(
            R.drawable.ic_fire_white_16,
            R.color.brown_600,
            R.color.brown_300,
        ),
        OrderStatus.DELIVERY to Triple(
            R.drawable.ic_delivery_man_24_brown800,
            R.color.brown_600,
            R.color.brown_300,
        ),
        OrderStatus.DONE to Triple(
            R.drawable.ic_check_white_16,
            R.color.brown_600,
            R.color.brown_300,
        )
    )

    private fun prepareAssets(assetsParams: Map<OrderStatus, Triple<Int, Int, Int>>): Map<OrderStatus, Bitmap> = buildMap {
        assetsParams.forEach { (status, params) ->
            val (iconRes, fillColorRes, strokeColorRes) = params
            // The arguments go in the order icon size, fill, badge size, icon, stroke, which
            // differs from the triple's order; since all are Int, swapping two of them still
            // compiles.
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
