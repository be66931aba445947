package app.cart

import app.analytics.RemoteConfigStore
import app.cart.command.CartBadgeTextProvider
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.util.ModelUtil
import javax.inject.Inject

/**
 * Formats the text displayed on the cart badge, implementing [CartBadgeTextProvider].
 *
 * Uses [RemoteConfigStore.getIconType] to determine the display mode:
 *  * **Price mode** (`iconType == true`): Returns the thousands-separated
 *    actual total price inserted into a string template. An empty string is
 *    returned when the actual price is zero or negative.
 *  * **Count mode** (`iconType == false`): Returns the cart size as a string.
 *    Returns an empty string when the cart is empty.
 *
 * @property cartInteractor Domain-layer access to the cart's size and total price.
 * @property resourceManager Resolves string templates for price formatting.
 * @property configurationInteractor Provides the display mode (`getIconType`).
 */
class CartBadgeTextFormatter @Inject constructor(
    private val cartInteractor: CartInteractor,
    private val resourceManager: StringResources,
    private val configurationInteractor: RemoteConfigStore
) : CartBadgeTextProvider {

    override fun invoke(): String =
        if (configurationInteractor.iconType) {
            val totalPrice = cartInteractor.totalCartPrice.actualPriceAsLong
            // A zero or negative price gives an empty string, so no price text is produced rather
            // than a zero amount.
            if (totalPrice > 0) {
                // The price is digit-grouped as a string first, then inserted into the total-price
                // template.
                resourceManager.getFormattedString(
                    R.string.price_total_pattern,
                    ModelUtil.getThousandsSeparatedString(totalPrice.toString())
                )
            } else {
                ""
            }
        } else {
            val cartSize = cartInteractor.getCartSize()
            // An empty cart gives an empty string. Otherwise the count goes through
            // getSpannedString and is turned back into plain text with toString().
            val count  = if (cartSize > 0) ModelUtil.getSpannedString(cartSize.toString()).toString() else ""
            count
        }

}
