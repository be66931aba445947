/*
 * Renders the delivery-time block of an order detail screen from a DeliveryTime value, choosing
 * texts, colours and which action button appears. setDeliveryTime is the only public entry point:
 * it first applies the status-driven state (title, status text, buttons, container clickability),
 * then writes either a coloured min/max time string or the error texts, and finally picks between
 * quantityText and priceText by lateness. Because the same view can be bound again, each state
 * path resets any container press animator and click listener it does not use. Clicks go out
 * through the nullable openMap and callCourier callbacks, and touch listeners on the two buttons
 * drive a shrink animation on the container.
 */
package ru.welnonix.feature.order.detail

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.inSpans

import app.extensions.isSmallScreen

import ru.welnonix.R
import app.ui.binding.CartItemBinding2
import ru.welnonix.domain.model.delivery.DeliveryServiceType
import ru.welnonix.domain.model.order.DeliveryTime
import ru.welnonix.model.api.api_interface.OrderStatusType
import ru.welnonix.util.extension.getColor
import ru.welnonix.util.extension.visibleOrGone

/**
 * Lint's touch-listener accessibility check is suppressed because both buttons get
 * setOnTouchListener in setUpDeliveryBtnOnTouchListener and setUpSmallDeliveryBtnOnTouchListener.
 */
@SuppressLint("ClickableViewAccessibility")
class DeliveryTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Inflated with this view as parent and attached at once, so the layout's children become
     * children of this LinearLayout.
     */
    private val binding =
        CartItemBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once at construction; in every state it decides whether removeButton (icon only) or
     * actionButton (text) carries the action.
     */
    private val isSmallScreen: Boolean = context.isSmallScreen()
    private val openMapImage: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.open_map_btn)
    private val callCourierImage: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_phone_delivery_error)

    private val brown900Color: Int = context.getColor(R.color.brown_900)
    private val secondaryBrandColor: Int = context.getColor(R.color.secondary_brand)
    private val additional1Brand: Int = context.getColor(R.color.additional_1_brand)

    /**
     * A single animator instance is loaded here and assigned to the container by whichever state
     * makes the container clickable.
     */
    private val deliveryTimeStateListAnimator = AnimatorInflater.loadStateListAnimator(
        context, R.animator.item_icon_click_animator)

    /**
     * Invoked from the map button, the small icon button and the container; while null, those
     * clicks do nothing.
     */
    var openMap: (() -> Unit)? = null
    var callCourier: (() -> Unit)? = null

    /**
     * Makes the container inert again; without this, a listener and press animation from an
     * earlier bind would stay on the reused view.
     */
    private fun clearDeliveryTimeLayoutAnimation() {
        with(binding.container) {
            stateListAnimator = null
            setOnClickListener(null)
        }
    }

    /**
     * Builds "<min label><min time><max label><max time>", with both labels in brown900 and both
     * times in additional1Brand when isLate is true, otherwise in secondaryBrandColor; for
     * example, isLate false gives two brown labels and two secondary-brand times.
     */
    private fun createSpannableString(deliveryTime: DeliveryTime): SpannedString {
        with(SpannableStringBuilder()) {
            val minTime = context.getString(R.string.delivery_min_text)
            val maxTime = context.getString(R.string.delivery_max_text)

            val minTimeSpan =
                if (deliveryTime.isLate) ForegroundColorSpan(additional1Brand)
                else ForegroundColorSpan(secondaryBrandColor)

            val midTimeSpan = ForegroundColorSpan(brown900Color)
            inSpans(ForegroundColorSpan(brown900Color)) { append(minTime) }
            inSpans(minTimeSpan) { append(deliveryTime.minDeliveryTime) }
            inSpans(midTimeSpan) { append(maxTime) }

            val maxTimeSpan =
                if (deliveryTime.isLate) ForegroundColorSpan(additional1Brand)
                else ForegroundColorSpan(secondaryBrandColor)

            inSpans(maxTimeSpan) { append(deliveryTime.maxDeliveryTime) }

            return SpannedString(this)
        }
    }

    // Shrinks the delivery time block while a button is pressed
    private fun handleMotionEvent(event: MotionEvent) {
        when (event.action) {
            ACTION_DOWN -> {
                // Scales the container from 1 to 0.9 about its centre over 200 ms; a 200 px wide
                // container ends 180 px wide, trimmed 10 px on each side, and fillAfter keeps it
                // shrunk after the animation ends.
                val anim = ScaleAnimation(
                    1f, 0.9f, 1f, 0.9f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
                    .also {
                        it.duration = 200
                        it.fillAfter = true
                    }
                binding.container.startAnimation(anim)
            }
            // Only these two actions restore the size; other actions such as ACTION_MOVE leave the
            // current animation untouched.
            ACTION_UP, ACTION_CANCEL ->
                binding.container.clearAnimation()
        }
    }

    /**
     * ACCEPTED status shows the preparing text and follows the map button rules of
     * setUpOpenMapButton.
     */
    private fun setUpAcceptedState(
        isBkRestaurantDeliveryType: Boolean,
        isCourierOnMapEnabled: Boolean) {
        with(binding) {
            quantityText.text = context.getString(R.string.delivery_preparing_text)
            setUpOpenMapButton(isBkRestaurantDeliveryType, isCourierOnMapEnabled)
        }
    }

    /**
     * The touch listener and the button text or drawable are set whatever the phone availability,
     * but the container is clickable and a button visible only when isCourierPhoneAvailable is
     * true; for example, a small screen with a phone shows removeButton with the phone icon and
     * hides actionButton.
     */
    private fun setUpCallCourierButton(isCourierPhoneAvailable: Boolean) {
        with(binding) {
            if (isSmallScreen) {
                setUpSmallDeliveryBtnOnTouchListener()
                removeButton.setImageDrawable(callCourierImage)
                removeButton.setOnClickListener { callCourier?.invoke() }
            } else {
                actionButton.setText(R.string.delivery_call_courier_btn_text)
                setUpDeliveryBtnOnTouchListener()
                actionButton.setOnClickListener { callCourier?.invoke() }
            }
            with(container) {
                if (isCourierPhoneAvailable) {
                    stateListAnimator = deliveryTimeStateListAnimator
                    setOnClickListener { callCourier?.invoke() }
                } else {
                    stateListAnimator = null
                    setOnClickListener(null)
                }
            }
            actionButton.visibleOrGone(!isSmallScreen && isCourierPhoneAvailable)
            removeButton.visibleOrGone(isSmallScreen && isCourierPhoneAvailable)
        }
    }

    private fun setUpCookingState(
        isBkRestaurantDeliveryType: Boolean,
        isCourierOnMapEnabled: Boolean) {
        with(binding) {
            quantityText.text = context.getString(R.string.delivery_cooking_text)
            setUpOpenMapButton(isBkRestaurantDeliveryType, isCourierOnMapEnabled)
        }
    }

    /**
     * Exactly one of the two texts is shown: priceText when late, quantityText otherwise.
     */
    private fun setUpDelayedState(isDelayed: Boolean) {
        with(binding) {
            quantityText.visibleOrGone(!isDelayed)
            priceText.visibleOrGone(isDelayed)
        }
    }

    /**
     * The restaurant type is checked before orderType, so a BK_RESTAURANT order always takes the
     * map path; for any type other than the two checked, this branch only makes the container
     * inert and sets no status text or button visibility.
     */
    private fun setUpDeliveringState(
        isBkRestaurantDeliveryType: Boolean,
        orderType: DeliveryServiceType,
        isCourierPhoneAvailable: Boolean,
        isCourierOnMapEnabled: Boolean) {
        with(binding) {
            when {
                isBkRestaurantDeliveryType -> {
                    quantityText.text = context.getString(R.string.delivery_courier_text)
                    setUpOpenMapButton(true, isCourierOnMapEnabled)
                }
                orderType == DeliveryServiceType.YANDEX_EDA -> {
                    quantityText.text = context.getString(R.string.delivery_yandex_courier_text)
                    setUpCallCourierButton(isCourierPhoneAvailable)
                }
                else -> {
                    clearDeliveryTimeLayoutAnimation()
                }
            }
        }
    }

    /**
     * On each touch event the listener runs the shrink animation, then returns this view's
     * performClick() result as the listener's return value.
     */
    private fun setUpDeliveryBtnOnTouchListener() {
        binding.actionButton.setOnTouchListener { _, event ->
            handleMotionEvent(event)
            performClick()
        }
    }

    /**
     * The title is set here on every call, so a later setUpErrorState in setDeliveryTime can
     * override it; statuses other than the five listed change only the title.
     */
    private fun setUpDeliveryTimeState(
        orderStatus: OrderStatusType,
        orderType: DeliveryServiceType,
        isCourierPhoneAvailable: Boolean,
        isCourierOnMapEnabled: Boolean) {
        with(binding.titleText) {
            text = context
                .getString(R.string.delivery_time_title)
            setTextColor(getColor(R.color.brown_700))
        }

        // BK_RESTAURANT is the only type for which the map button can appear.
        val isBkRestaurantDeliveryType = orderType == DeliveryServiceType.BK_RESTAURANT

        when (orderStatus) {
            OrderStatusType.CREATED, OrderStatusType.CREATED_PAYMENT -> setUpProcessingState()
            OrderStatusType.ACCEPTED -> setUpAcceptedState(isBkRestaurantDeliveryType, isCourierOnMapEnabled)
            OrderStatusType.SENT -> setUpCookingState(isBkRestaurantDeliveryType, isCourierOnMapEnabled)
            OrderStatusType.DELIVERY -> setUpDeliveringState(
                isBkRestaurantDeliveryType,
                orderType,
                isCourierPhoneAvailable,
                isCourierOnMapEnabled)
            else -> Unit
        }
    }

    /**
     * Overrides both title and subtitle, so it has to run after setUpDeliveryTimeState, which sets
     * the normal title.
     */
    private fun setUpErrorState() {
        with(binding) {
            titleText.text = context.getString(R.string.delivery_error_title)
            titleText.setTextColor(brown900Color)

            subtitleText.text = context.getString(R.string.delivery_error_text)
            subtitleText.setTextColor(context.getColor(R.color.brown_700))
        }
    }

    /**
     * Both visibility expressions repeat the branch condition: with both flags true, exactly one
     * button is shown according to isSmallScreen; with either flag false, both are hidden and the
     * container is made inert.
     */
    private fun setUpOpenMapButton(
        isBkRestaurantDeliveryType: Boolean,
        isCourierOnMapEnabled: Boolean) {
        with(binding) {
            if (isBkRestaurantDeliveryType && isCourierOnMapEnabled) {
                if (isSmallScreen) {
                    setUpSmallDeliveryBtnOnTouchListener()
                    removeButton.setImageDrawable(openMapImage)
                    removeButton.setOnClickListener { openMap?.invoke() }
                } else {
                    actionButton.setText(R.string.delivery_open_map_btn_text)
                    setUpDeliveryBtnOnTouchListener()
                    actionButton.setOnClickListener { openMap?.invoke() }
                }
                with(container) {
                    stateListAnimator = deliveryTimeStateListAnimator
                    setOnClickListener { openMap?.invoke() }
                }
            } else {
                clearDeliveryTimeLayoutAnimation()
            }

            actionButton.visibleOrGone(
                !isSmallScreen && isBkRestaurantDeliveryType && isCourierOnMapEnabled,
            )

            removeButton.visibleOrGone(
                isSmallScreen && isBkRestaurantDeliveryType && isCourierOnMapEnabled,
            )
        }
    }

    /**
     * CREATED and CREATED_PAYMENT hide both buttons directly, since no button setup runs on this
     * path.
     */
    private fun setUpProcessingState() {
        with(binding) {
            quantityText.text = context.getString(R.string.delivery_processing_status_text)
            actionButton.visibility = GONE
            removeButton.visibility = GONE
            clearDeliveryTimeLayoutAnimation()
        }
    }

    private fun setUpSmallDeliveryBtnOnTouchListener() {
        binding.removeButton.setOnTouchListener { _, event ->
            handleMotionEvent(event)
            performClick()
        }
    }

    /**
     * Status handling runs first, so the error branch below can replace the title it set.
     */
    fun setDeliveryTime(deliveryTime: DeliveryTime) {
        setUpDeliveryTimeState(
            deliveryTime.orderStatus,
            deliveryTime.orderType,
            deliveryTime.isCourierPhoneAvailable,
            deliveryTime.isCourierOnMapEnabled)

        // A missing createdAt or an empty min or max string switches to the error texts; for
        // example, a min of "12:30" with an empty max still shows the error title and subtitle.
        if (deliveryTime.createdAt == null ||
            deliveryTime.minDeliveryTime.isEmpty() ||
            deliveryTime.maxDeliveryTime.isEmpty()) {
            setUpErrorState()
        } else {
            binding.subtitleText.text = createSpannableString(deliveryTime)
        }

        // Runs last and regardless of the error branch, so lateness still picks quantityText or
        // priceText when the times are missing.
        setUpDelayedState(deliveryTime.isLate)
    }
}
