/*
 * A FrameLayout hosts an inner widget button, reads its XML attributes into four public
 * properties, and forwards each value to that inner button. Property initializers do not run the
 * custom setters, so each extract function pushes its own value to the inner button. Binding to a
 * PaySession builds a store host on a child of the inner button's scope and collects its state
 * into render, which reports personalization and updates the inner button. The store host stays
 * null until bindTo, so the custom click listener must be set after binding.
 */
package com.yandex.pay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.AttrRes

import com.yandex.pay.button.CheckoutAdaptiveConfigurator
import com.yandex.pay.button.PayButtonStoreHost
import com.yandex.pay.button.toWidgetButtonColorScheme
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.mvi.components.StoreHost
import com.yandex.pay.core.utils.annotation.PublicApi
import com.yandex.pay.base.utils.subScope
import com.yandex.pay.databinding.YpayViewPayButtonBinding
import com.yandex.pay.wigets.button.YPayAdaptiveViewConfigurator
import com.yandex.pay.wigets.button.YPayButtonSideEffect
import com.yandex.pay.wigets.button.YPayButtonState
import com.yandex.pay.wigets.button.properties.YPayButtonCashback
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization
import com.yandex.pay.widgets.button.R as ButtonR

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

@PublicApi
public class YPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SessionListener {

    private val binding: YpayViewPayButtonBinding = YpayViewPayButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
    )
    /**
     * The inner button must be declared before the property initializers below, because they run
     * in declaration order and each extract function already writes to it.
     */
    private val button: com.yandex.pay.wigets.button.YPayButton = binding.ypayButton

    /**
     * Stays null until bindWithComponent runs; each use goes through a safe call, so attach, click
     * and error reporting do nothing before binding.
     */
    private var storeHost: PayButtonStoreHost? = null

    /**
     * Button type property
     */
    public var buttonType: YPayButtonType = extractButtonTypeAttributes(attrs)
        set(value) {
            field = value
            // Runs on every assignment, even with an unchanged value, and replaces the
            // configurator with a new instance.
            setConfigurator(value)
        }

    /**
     * Color scheme for the [YPayButton].
     *
     * A value of [YPayButtonColorScheme.SYSTEM] represents a color theme dependent from device state.
     */
    public var colorScheme: YPayButtonColorScheme = extractColorSchemeAttributes(attrs)
        set(value) {
            // The guard skips converting and pushing the scheme again when the same value is
            // assigned.
            if (field != value) {
                field = value
                button.buttonColorScheme = value.toWidgetButtonColorScheme()
            }
        }

    /**
     * A value representing the corner radius of the [YPayButton]'s content.
     */
    public var cornerRadius: Float = extractCornerRadiusAttributes(attrs)
        set(value) {
            field = value
            button.setCornerRadius(value)
        }

    /**
     * A flag indicating whether [YPayButton] should have an outline border.
     */
    public var hasOutlineBorder: Boolean = extractHasOutlineBorderAttributes(attrs)
        set(value) {
            if (field != value) {
                field = value
                button.hasOutlineBorder = value
            }
        }

    /**
     * Maps the integer attribute to an enum entry by ordinal: 0 picks the first YPayButtonType
     * entry, and an absent attribute also gives 0. An index outside the entries throws
     * IllegalStateException during construction.
     */
    private fun extractButtonTypeAttributes(attrs: AttributeSet?): YPayButtonType {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.YPayButton, 0, 0)

        val value = try {
            attributeArray.getInt(
                R.styleable.YPayButton_ypay_button_type,
                0
            )
        } finally {
            attributeArray.recycle()
        }

        val type = YPayButtonType.entries.getOrNull(value)
            ?: error("Unsupported button type: $value")
        // Done here because the initializer bypasses the buttonType setter, which would otherwise
        // install the configurator.
        setConfigurator(type)
        return type
    }

    private fun extractColorSchemeAttributes(attrs: AttributeSet?): YPayButtonColorScheme {
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.YPayButton, 0, 0)

        val value = try {
            attributeArray.getInt(
                R.styleable.YPayButton_ypay_color_scheme,
                0
            )
        } finally {
            attributeArray.recycle()
        }

        // Same ordinal lookup as the button type, so an unknown value fails construction with
        // "Unsupported color scheme".
        val scheme = YPayButtonColorScheme.entries.getOrNull(value)
            ?: error("Unsupported color scheme: $value")
        button.buttonColorScheme = scheme.toWidgetButtonColorScheme()
        return scheme
    }

    /**
     * Unlike the two reads above, this uses the widget module's styleable, and falls back to its
     * default corner radius dimension when the attribute is absent.
     */
    private fun extractCornerRadiusAttributes(attrs: AttributeSet?): Float {
        val attributeArray = context.obtainStyledAttributes(
            attrs,
            ButtonR.styleable.YPayButton,
            0,
            0
        )
        val cornerRadiusDefault = resources.getDimension(ButtonR.dimen.ypay_default_corner_radius)
        val value = try {
            attributeArray.getDimension(
                ButtonR.styleable.YPayButton_ypay_corner_radius,
                cornerRadiusDefault
            )
        } finally {
            attributeArray.recycle()
        }

        button.setCornerRadius(value)
        return value
    }

    private fun extractHasOutlineBorderAttributes(attrs: AttributeSet?): Boolean {
        val attributeArray = context.obtainStyledAttributes(
            attrs,
            ButtonR.styleable.YPayButton,
            0,
            0
        )
        // An absent attribute turns the outline border on.
        val outlineBorderDefault = true
        val value = try {
            attributeArray.getBoolean(
                ButtonR.styleable.YPayButton_ypay_has_outline_border,
                outlineBorderDefault
            )
        } finally {
            attributeArray.recycle()
        }

        button.hasOutlineBorder = value
        return value
    }

    /**
     * Cashback is offered only while CARD is selected and split only while SPLIT is selected; each
     * call asks the store host again for the selection.
     */
    private fun generatePersonalizationData(
        state: YPayButtonState
    ): YPayButtonPersonalization {
        return YPayButtonPersonalization(
            state.cashbackOrNull(getSelectedPaymentMethods().contains(PaymentMethodType.CARD)),
            state.hasSplit(getSelectedPaymentMethods().contains(PaymentMethodType.SPLIT)),
        )
    }

    private fun getSelectedPaymentMethods(): List<PaymentMethodType> {
        // Before binding, or if the host reports null, only CARD counts as selected, so split is
        // never shown.
        return storeHost?.selectedPaymentMethods ?: listOf(PaymentMethodType.CARD)
    }

    private fun YPayButtonState.hasSplit(
        isSplitPaymentEnabled: Boolean
    ) = personalizationConfig.hasSplit and isSplitPaymentEnabled

    private fun YPayButtonState.cashbackOrNull(
        isCardPaymentEnabled: Boolean
    ): YPayButtonCashback? {
        val cashback = personalizationConfig.cashback
        // For example a value of "5" with card payment selected becomes "5%"; a missing cashback,
        // the string "0", or a deselected card gives null.
        return if (cashback != null && cashback.value != "0" && isCardPaymentEnabled) {
            YPayButtonCashback("${cashback.value}%")
        } else {
            null
        }
    }

    /**
     * Both flows are collected in the inner button's scope, so cancelling that scope's job stops
     * the collectors; a null callback skips its flow.
     */
    private fun observe(
        storeHost: StoreHost<YPayButtonState, YPayButtonSideEffect>,
        state: ((YPayButtonState) -> Unit)? = null,
        sideEffect: ((YPayButtonSideEffect) -> Unit)? = null
    ) {

        if (state != null) {
            button.buttonScope.launch {
                storeHost.store.stateFlow.collect { state(it) }
            }
        }

        if (sideEffect != null) {
            button.buttonScope.launch {
                storeHost.store.sideEffectFlow.collect { sideEffect(it) }
            }
        }
    }

    /**
     * The store host is told about the finished personalization before the inner button gets the
     * personalization data and then the new content state.
     */
    private fun render(state: YPayButtonState) = with(state) {
        storeHost?.onPersonalizationFinished(
            colorScheme = colorScheme.toWidgetButtonColorScheme(),
            sizeRange = button.configurator.contentWidthLevel,
            state = this,
            isDarkMode = context.resources.isDarkMode,
        )

        button.initPersonalization(generatePersonalizationData(this))
        button.changeContentState(contentState)
    }

    private fun setConfigurator(
        buttonType: YPayButtonType
    ) {
        // A new configurator is built over the inner button's binding on each call; CHECKOUT uses
        // a separate adaptive configurator from PAY.
        button.configurator = when (buttonType) {
            YPayButtonType.PAY -> YPayAdaptiveViewConfigurator(button.binding)
            YPayButtonType.CHECKOUT -> CheckoutAdaptiveConfigurator(button.binding)
        }
    }

    /**
     * Links [YPayButton] with the given [paymentSession].
     */
    override fun bindTo(paymentSession: PaymentSession, args: SessionListenerArgs?) {
        // Other session types are only reported when a previous binding left a store host;
        // otherwise the call has no effect.
        if (paymentSession is PaySession) {
            bindWithComponent(args) {
                paymentSession.sessionComponent
                    .buttonComponentFactory()
                    .create(buttonCoroutineScope = it)
                    .buttonStoreHost
            }
        } else {
            storeHost?.reportLogicError("Unsupported payment session type")
        }
    }

    private fun bindWithComponent(
        args: SessionListenerArgs?,
        storeHostFactory: (CoroutineScope) -> PayButtonStoreHost,
    ) {
        // Cancelling the scope's job stops collectors started by an earlier bind, so a rebind does
        // not keep rendering from the old store host.
        button.buttonScope.coroutineContext.job.cancel()
        // The new store host receives a child scope derived from the inner button's scope.
        storeHostFactory(button.buttonScope.subScope()).apply {
            storeHost = this
            loadPersonalizedData()
            observe(
                storeHost = this,
                state = ::render
            )
            // Render reads the selected methods through getSelectedPaymentMethods on each state,
            // so setting them after observe still affects personalization.
            if (args != null) {
                storeHost?.selectedPaymentMethods = args.selectedPaymentMethods
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Reports the current scheme, size level and dark mode each time the view is attached, but
        // only once a store host is bound.
        storeHost?.onAttach(
            colorScheme = colorScheme.toWidgetButtonColorScheme(),
            sizeRange = button.configurator.contentWidthLevel,
            isDarkMode = context.resources.isDarkMode
        )
    }

    /**
     * Passes the measure specs to the inner button's layout params
     * and measures with the inner button's measured size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        button.run {
            val params = (layoutParams as ViewGroup.LayoutParams).apply {
                width = widthMeasureSpec
                height = heightMeasureSpec
            }
            layoutParams = params
        }
        super.onMeasure(button.measuredWidth, button.measuredHeight)
    }

    /**
     * Use [setOnClickListener] override for setting the listener
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        // Always throws, so callers must use the overload that takes a launcher.
        error("Use setOnClickListener(YPayButton.OnClickListener) override for setting the listener")
    }

    /**
     * Sets a listener to be called when the [YPayButton] is clicked.
     */
    public fun setOnClickListener(yPayLauncher: YPayActionLauncher, listener: OnClickListener?) {
        // Without a bound store host nothing is registered and the call has no effect; call it
        // after bindTo.
        storeHost?.let { storeHost ->
            storeHost.bindLauncher(yPayLauncher)
            super.setOnClickListener {
                // Clicks are ignored while the state is LOADING; otherwise the store host handles
                // the click first, then the listener receives the store host as its launcher.
                if (storeHost.store.stateFlow.value.contentState != YPayButtonState.ContentState.LOADING) {
                    storeHost.onButtonClick()
                    listener?.onClick(storeHost)
                }
            }
        }
    }

    public companion object {
        private const val TAG = "TelnoTiaButton"
        /**
         * Text for reporting use of the button before it has been bound to a payment session.
         */
        public const val BIND_ERROR_MESSAGE: String =
            "Please, bind YPayButton with the payment session via paymentSession::bindTo function"
    }

    /**
     * Interface definition for a callback to be invoked when a [YPayButton] is clicked.
     */
    public interface OnClickListener {

        /**
         * Called when the [YPayButton] has been clicked.
         *
         * @param yPayButtonLauncher [YPayButtonLauncher] reference object
         */
        public fun onClick(yPayButtonLauncher: YPayButtonLauncher)
    }
}
