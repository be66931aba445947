package com.yandex.pay.wigets.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.yandex.pay.wigets.button.design.extension.dpToPx
import com.yandex.pay.wigets.button.properties.YPayButtonColorScheme
import com.yandex.pay.wigets.button.properties.YPayButtonLocale
import com.yandex.pay.wigets.button.properties.YPayButtonPersonalization
import com.yandex.pay.widgets.button.databinding.YpayViewButtonPayBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

/**
 * The pay button's content: logo, title with the cashback and split offer, subtitle, progress and
 * error text. The configurator decides what of it fits the button's size.
 */
internal class YPayButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: YpayViewButtonPayBinding = YpayViewButtonPayBinding.inflate(LayoutInflater.from(context), this)

    private var scope: CoroutineScope = createScope()

    /**
     * Scope of the work bound to the button. Once its job is cancelled, the next read gives a new
     * scope, so the button can be bound again.
     */
    val buttonScope: CoroutineScope
        get() {
            if (!scope.isActive) {
                scope = createScope()
            }
            return scope
        }

    private var hostConfiguration = YPayButtonState.HostConfiguration(
        colorScheme = YPayButtonColorScheme.SYSTEM,
        cornerRadius = 0f,
        hasOutline = true,
        locale = YPayButtonLocale.SYSTEM,
    )

    /**
     * A new configurator renders the current colors and shape at once.
     */
    var configurator: YPayAdaptiveViewConfigurator = YPayAdaptiveViewConfigurator(binding)
        set(value) {
            field = value
            value.renderHostConfig(hostConfiguration)
        }

    var buttonColorScheme: YPayButtonColorScheme
        get() = hostConfiguration.colorScheme
        set(value) {
            updateHostConfiguration(hostConfiguration.copy(colorScheme = value))
        }

    var hasOutlineBorder: Boolean
        get() = hostConfiguration.hasOutline
        set(value) {
            updateHostConfiguration(hostConfiguration.copy(hasOutline = value))
        }

    fun setCornerRadius(cornerRadius: Float) {
        updateHostConfiguration(hostConfiguration.copy(cornerRadius = cornerRadius))
    }

    fun initPersonalization(personalization: YPayButtonPersonalization) {
        configurator.renderPersonalization(personalization)
    }

    fun changeContentState(contentState: YPayButtonState.ContentState) {
        configurator.renderContentState(contentState)
    }

    private fun updateHostConfiguration(hostConfiguration: YPayButtonState.HostConfiguration) {
        this.hostConfiguration = hostConfiguration
        configurator.renderHostConfig(hostConfiguration)
    }

    private fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    companion object {
        /**
         * Widths of a 52 dp high button from which the title and subtitle show in full, and in
         * short.
         */
        val MAX_WIDTH: Int = 300.dpToPx
        val MEDIUM_WIDTH: Int = 200.dpToPx
    }
}
