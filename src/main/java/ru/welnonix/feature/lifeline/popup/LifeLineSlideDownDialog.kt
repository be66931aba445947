/*
 * Shows a slide-down dialog with amount tabs and an action button, and reports how it was
 * dismissed to a LifeLineListener passed through newInstance. Selecting a tab maps its position to
 * one of three amounts kept in donateAmount. Pressing the action button starts the closing
 * animation and raises a flag. When the view is destroyed, that flag decides whether the listener
 * gets the chosen amount or the no-pay callback.
 */
package ru.welnonix.feature.lifeline.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.extensions.TabSelectedListenerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import ru.welnonix.R
import app.ui.binding.SlideDownTabsBinding
import ru.welnonix.feature.base.BaseSlideDownDialogFragment
import ru.welnonix.feature.base.NewSlideDownView

@AndroidEntryPoint(BaseSlideDownDialogFragment::class)
class LifeLineSlideDownDialog : Hilt_LifeLineSlideDownDialog(null) {

    /**
     * Only newInstance sets this, and every callback is null-safe, so a dialog built without it
     * reports nothing.
     */
    private var listener: LifeLineListener? = null

    private val binding: SlideDownTabsBinding by viewBinding(SlideDownTabsBinding::bind)

    /**
     * Starts at the middle amount to match DEFAULT_SELECTED_TAB_INDEX = 1, because the default tab
     * is selected before the tab listener is attached and so never updates this field.
     */
    private var donateAmount: Long = SECOND_AMOUNT_OPTION

    // Set when the dialog is closed via the action button, so the pay screen is opened on destroy
    private var shouldOpenedLifeLinePayScreen = false

    /**
     * Reads binding, so it works only once the view from onCreateView exists.
     */
    override fun getSlideDownView(): NewSlideDownView = binding.root

    override fun onClosed() {
        super.onClosed()

        listener?.onLifeLineClosed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_slide_down_life_line, container, false)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView; for example, choosing the first tab and then pressing
        // the button reports 50.
        if (shouldOpenedLifeLinePayScreen) {
            listener?.onLifeLineClosedWithOpenPayScreen(donateAmount)
        } else {
            listener?.onLifeLineClosedWithoutOpenPayScreen()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectDefaultTab()
        initListeners()
    }

    private fun initListeners() {
        binding.actionButton.setOnClickListener {
            closeWithAnimation()
            shouldOpenedLifeLinePayScreen = true
        }

        binding.tabs.addOnTabSelectedListener(object : TabSelectedListenerAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                // Any position beyond 1 maps to the third amount, so tabs 2 and up all give 200.
                donateAmount = when (tab.position) {
                    0 -> FIRST_AMOUNT_OPTION
                    1 -> SECOND_AMOUNT_OPTION
                    else -> THIRD_AMOUNT_OPTION
                }
            }
        })
    }

    private fun selectDefaultTab() {
        val defaultTab: TabLayout.Tab? = binding.tabs.getTabAt(DEFAULT_SELECTED_TAB_INDEX)

        defaultTab?.select()
    }

    interface LifeLineListener {
        fun onLifeLineClosed()
        fun onLifeLineClosedWithOpenPayScreen(amount: Long)
        fun onLifeLineClosedWithoutOpenPayScreen()
    }

    companion object {
        const val TAG = "LifeLinePopup"

        const val FIRST_AMOUNT_OPTION = 50L
        const val SECOND_AMOUNT_OPTION = 100L
        const val THIRD_AMOUNT_OPTION = 200L

        const val DEFAULT_SELECTED_TAB_INDEX = 1

        fun newInstance(listener: LifeLineListener): LifeLineSlideDownDialog {
            val fragment = LifeLineSlideDownDialog()
            fragment.listener = listener

            return fragment
        }
    }
}
