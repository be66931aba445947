/*
 * Sets the bottom gap under each cart list item from its own view type and the view type of the
 * item after it. getItemOffsets finds the adapter position and both type ids, then passes them to
 * resolveSpacing. resolveSpacing checks its rules in order and the first match wins. The companion
 * lists group type ids that share a spacing rule.
 */
package app.cart.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.DisplayUnits
import ru.welnonix.feature.cartV2.controllers.cooking_delay.CookingDelayItemController
import ru.welnonix.feature.cartV2.controllers.crowns.SpendCrownsItemController
import ru.welnonix.feature.cartV2.controllers.dish.DishItemController
import ru.welnonix.feature.cartV2.controllers.notification.CartNotificationItemController
import ru.welnonix.feature.cartV2.controllers.offer.WelcomeOfferItemController
import ru.welnonix.feature.cartV2.controllers.order_details.OrderDetailsItemController
import ru.welnonix.feature.cartV2.controllers.promocode.PromocodeItemController
import ru.welnonix.feature.cartV2.controllers.take_out_option.TakeOutOptionGeoPositionToggleItemController
import ru.welnonix.feature.cartV2.controllers.take_out_option.TakeOutOptionInfoItemController
import ru.welnonix.feature.cartV2.controllers.take_out_option.TakeOutOptionsBlockItemController
import ru.welnonix.feature.cartV2.controllers.upsale.UpsaleBlockItemController
import ru.welnonix.feature.cartV2.controllers.yandex_pay.TelnoTiaItemController
import ru.welnonix.feature.cartV2.payment_method.card.sber.controller.SberSyrovelUiStateController
import ru.welnonix.feature.cartV2.payment_method.controller.PaymentMethodItemController
import ru.surfstudio.android.recycler.decorator.OffsetDecor

class CartItemDecorator : OffsetDecor {

    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val firstItemPosition = recyclerView.getChildAdapterPosition(view)
        // A view that is not bound to an adapter position gets no offset.
        if (firstItemPosition == RecyclerView.NO_POSITION) return

        val adapter = recyclerView.adapter ?: return

        val firstTypeId = adapter.getItemViewType(firstItemPosition)
        // Stays NO_TYPE_ID for the last item. Unless a listed type equals -1, the last item then
        // matches no rule and gets NO_SPACING.
        var secondTypeId = NO_TYPE_ID
        if (firstItemPosition < adapter.itemCount - 1) {
            secondTypeId = adapter.getItemViewType(firstItemPosition + 1)
        }

        // Neighbours of one type, such as two dishes, get no bottom gap here, so the rule for a
        // following dish never applies between dishes.
        if (firstTypeId == secondTypeId) return
        outRect.bottom = resolveSpacing(firstTypeId, secondTypeId)
    }

    /**
     * Order decides the result. A notification followed by a promocode matches the 8dp
     * notification rule before the 20dp promocode rule. A cooking delay followed by a promocode
     * matches none of the 20dp checks and ends at NO_SPACING.
     */
    private fun resolveSpacing(firstTypeId: Int, secondTypeId: Int) = when {
        // Если есть опции "Заберу сам", то между ними должен быть маленький отступ.
        firstTypeId in takeOutOptionTypes && secondTypeId in takeOutOptionTypes -> DisplayUnits.dpToPxRounded(8)

        // Any item other than a dish gets 8dp when a dish follows it.
        secondTypeId == DishItemController.VIEW_TYPE -> DisplayUnits.dpToPxRounded(8)

        secondTypeId == WelcomeOfferItemController.classNameHash -> DisplayUnits.dpToPxRounded(8)

        // Промокод, время приготовления и notification могут быть вертикально рядышком.
        firstTypeId == CartNotificationItemController.classNameHash && secondTypeId in spacedTypes -> DisplayUnits.dpToPxRounded(8)

        // && binds tighter than ||, so the first clause is one test: a take-out option entered
        // from outside the take-out group gets 16dp.
        secondTypeId in takeOutOptionTypes && firstTypeId !in takeOutOptionTypes ||
                secondTypeId == UpsaleBlockItemController.typeId ||
                secondTypeId == SpendCrownsItemController.viewType -> DisplayUnits.dpToPxRounded(16)

        // Между промокодом, cookingDelay, notification и остальным.
        firstTypeId in takeOutOptionTypes && secondTypeId in spacedTypes ||
                secondTypeId == PromocodeItemController.viewTypeId &&
                firstTypeId != CookingDelayItemController.viewType ||
                secondTypeId == CookingDelayItemController.viewType ||
                secondTypeId == CartNotificationItemController.classNameHash -> DisplayUnits.dpToPxRounded(20)

        // Order details placed after a payment method or Sber Syrovel item fall through to
        // NO_SPACING.
        secondTypeId == OrderDetailsItemController.getSimpleClassNameHash() &&
                firstTypeId != PaymentMethodItemController.VIEW_TYPE &&
                firstTypeId != SberSyrovelUiStateController.getViewType() -> DisplayUnits.dpToPxRounded(20)

        else -> NO_SPACING
    }

    private companion object {
        /**
         * The take-out option types count as one group. Inside the group the gap is small, and a
         * larger gap is used where the group begins.
         */
        private val takeOutOptionTypes = listOf(
            TakeOutOptionsBlockItemController.typeId,
            TakeOutOptionInfoItemController.viewTypeId,
            TakeOutOptionGeoPositionToggleItemController.viewTypeId
        )

        /**
         * These types get 8dp after a notification and 20dp after a take-out option.
         */
        private val spacedTypes = listOf(
            CookingDelayItemController.viewType,
            PromocodeItemController.viewTypeId,
            TelnoTiaItemController.getViewType(),
            PaymentMethodItemController.VIEW_TYPE,
            OrderDetailsItemController.getSimpleClassNameHash(),
            SberSyrovelUiStateController.getViewType()
        )

        private const val NO_SPACING = 0
        /**
         * Marks that no item follows.
         */
        private const val NO_TYPE_ID = -1
    }
}
