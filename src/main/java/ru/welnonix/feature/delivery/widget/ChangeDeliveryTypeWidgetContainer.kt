/*
 * Hosts one delivery-type switcher child, either ChangeDeliveryTypeWidgetV2 or
 * ChangeDeliveryTypeWidget, and forwards the source-screen and delivery-state calls to it. The
 * choice comes from a config flag that is read once per instance. The flag picks which view init
 * adds and which cast each forwarding method uses, so the two must always agree.
 */
package ru.welnonix.feature.delivery.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.children
import config.ConfigInteractor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(FrameLayout::class)
class ChangeDeliveryTypeWidgetContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_ChangeDeliveryTypeWidgetContainer(context, attrs, defStyleAttr) {

    /**
     * The property initializer below reads this, so it must already be injected when construction
     * reaches that initializer.
     */
    @Inject
    lateinit var configInteractor: ConfigInteractor

    // The first resolved value is saved so the switcher variant stays the same afterwards
    private val isRedesignSwitcherEnabled = configInteractor.getSavedRedesignSwitcherEnabled()
        ?: configInteractor
            .isRedesignSwitcherEnabled()
            .also { configInteractor.saveRedesignSwitcherEnabled(it) }

    init {
        tag = TAG
        // The child gets the container's attrs and defStyleAttr, so attributes set on the
        // container in XML also reach the child.
        addView(
            if (isRedesignSwitcherEnabled) {
                ChangeDeliveryTypeWidgetV2(context, attrs, defStyleAttr)
            } else {
                ChangeDeliveryTypeWidget(context, attrs, defStyleAttr)
            }
        )
    }

    fun clearSourceScreen() {
        // children.first() throws NoSuchElementException if the child has been removed, and the
        // cast throws if the child no longer matches the flag.
        children.first().let {
            if (isRedesignSwitcherEnabled) {
                (it as ChangeDeliveryTypeWidgetV2).clearSourceScreen()
            } else {
                (it as ChangeDeliveryTypeWidget).clearSourceScreen()
            }
        }
    }

    fun saveDeliveryState() {
        children.first().let {
            if (isRedesignSwitcherEnabled) {
                (it as ChangeDeliveryTypeWidgetV2).saveDeliveryState()
            } else {
                (it as ChangeDeliveryTypeWidget).saveDeliveryState()
            }
        }
    }

    /**
     * The value is handed to the child unchanged.
     */
    fun setSourceScreen(menu: SourceScreen) {
        children.first().let {
            if (isRedesignSwitcherEnabled) {
                (it as ChangeDeliveryTypeWidgetV2).setSourceScreen(menu)
            } else {
                (it as ChangeDeliveryTypeWidget).setSourceScreen(menu)
            }
        }
    }

    companion object {
        const val TAG = "ChangeDeliveryTypeWidgetContainer.Tag"
    }
}
