/*
 * Hosts the add or edit delivery address flow in a fragment. The companion factories build intents
 * whose action and extras choose the mode. onCreate initializes the map kit, inflates the layout
 * and draws the window under the status bar. On a fresh start only, it copies those extras into
 * arguments for a new DeliveryAddAddressFragment. The map kit is started and stopped alongside the
 * activity, and a close request from the delivery info dialog is returned to the caller as a
 * result before finishing.
 */
package ru.welnonix.feature.delivery.address.edit

import analytics.screen.EventSource
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.insets.ContextHolder
import com.yandex.mapkit.MapKitFactory
import java.io.Serializable
import ru.welnonix.R
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.delivery.address.info.DeliveryInfoSlideDownDialog
import keyboard.KeyboardUtils

class DeliveryAddAddressActivity :
    BaseActivity(),
    LoadingView,
    DeliveryInfoSlideDownDialog.CloseListener,
    ContextHolder {
    /**
     * Makes the window transparent behind the status bar, then applies edge-to-edge layout, so
     * content is drawn under the system bars.
     */
    private fun drawUnderStatusBar() {
        //set edge to edge mode
        WindowInsetsControllerCompat(window, window.decorView).apply {
            // Requests dark status bar icons so they stay visible once the bar itself turns
            // transparent below.
            isAppearanceLightStatusBars = true
        }

        window.apply {
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = ContextCompat.getColor(this@DeliveryAddAddressActivity, R.color.delivery_disabled_border)
        }
        makeEdgeToEdge()
    }

    private fun putFragmentArguments() {
        // The action alone selects edit mode; ACTION_ADD_ADDRESS, any other action or no action
        // all fall through to add mode.
        val isEditMode = intent.action == ACTION_EDIT_ADDRESS
        val fragment = DeliveryAddAddressFragment()
        // From API 33 the typed lookup is used; older versions use the untyped one with a safe
        // cast, so a value of another type becomes null instead of throwing.
        val openSource =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(
                    EXTRA_OPEN_SOURCE,
                    EventSource::class.java,
                )
            } else {
                intent.getSerializableExtra(
                    EXTRA_OPEN_SOURCE,
                ) as? EventSource
            }

        val bundle = Bundle()
        // The source is stored even when null, so the fragment always finds the key.
        bundle.putSerializable(EXTRA_OPEN_SOURCE, openSource)

        if (isEditMode) {
            // This flag is only written in edit mode, so a missing key tells the fragment it is in
            // add mode; ACTION_EDIT_ADDRESS doubles as the bundle key.
            bundle.putBoolean(ACTION_EDIT_ADDRESS, isEditMode)

            // -1 marks a missing id; getEditAddressIntent leaves the extra out for a null
            // selectedId, so the fragment then gets no id key at all.
            val addressId = intent.getLongExtra(EXTRA_ADDRESS_ID, -1)
            if (addressId != -1L) {
                bundle.putLong(EXTRA_ADDRESS_ID, addressId)
            }

            // The fallbacks here (false, true, true) match the defaults of the factory methods, so
            // an intent built without these extras behaves like one built with the defaults.
            bundle.putBoolean(
                SYNCHRONIZED_MODE_EXTRA,
                intent.getBooleanExtra(SYNCHRONIZED_MODE_EXTRA, false)
            )
            bundle.putBoolean(
                EXTRA_SELECT_UNAVAILABLE_ADDRESS,
                intent.getBooleanExtra(EXTRA_SELECT_UNAVAILABLE_ADDRESS, true)
            )
            bundle.putBoolean(
                EXTRA_SELECT_UPDATED_ADDRESS,
                intent.getBooleanExtra(EXTRA_SELECT_UPDATED_ADDRESS, true)
            )
        } else {
            // Add mode copies neither an address id nor the select-updated flag; instead it
            // forwards the selected dish.
            bundle.putBoolean(
                SYNCHRONIZED_MODE_EXTRA,
                intent.getBooleanExtra(SYNCHRONIZED_MODE_EXTRA, false)
            )

            bundle.putBoolean(
                EXTRA_SELECT_UNAVAILABLE_ADDRESS,
                intent.getBooleanExtra(EXTRA_SELECT_UNAVAILABLE_ADDRESS, true)
            )
            val dish =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // The dish is read as a plain Serializable, so whatever object
                    // createDishAddAddressIntent stored is passed on unchanged, or null when
                    // absent.
                    intent.getSerializableExtra(EXTRA_SELECTED_DISH, Serializable::class.java)
                } else {
                    intent.getSerializableExtra(EXTRA_SELECTED_DISH)
                }
            bundle.putSerializable(EXTRA_SELECTED_DISH, dish)
        }
        fragment.arguments = bundle

        // attach the address fragment to its container
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    /**
     * Returns the dialog's close command to the caller under RESULT_CODE_ADDRESS_UNAVAILABLE and
     * closes this screen, so the caller decides where to navigate next.
     */
    override fun closeDeliveryPopup(command: DeliveryInfoSlideDownDialog.Companion.CloseCommand) {
        Intent()
            .putExtra(EXTRA_DELIVERY_INFO_POPUP_NAVIGATION_COMMAND, command)
            .let { setResult(RESULT_CODE_ADDRESS_UNAVAILABLE, it) }

        finish()
    }

    companion object {
        private const val ACTION_ADD_ADDRESS = "add_address"
        const val ACTION_EDIT_ADDRESS = "edit_address"

        const val EXTRA_OPEN_SOURCE: String = "extra_open_source"

        const val EXTRA_DELIVERY_INFO_POPUP_NAVIGATION_COMMAND: String =
            "extra_delivery_info_popup_navigation_command"

        const val EXTRA_SELECTED_DISH: String = "extra_selected_dish"
        const val EXTRA_ADDRESS_ID: String = "edit_address_id"

        /**
         * Result code set by closeDeliveryPopup; callers compare against this constant.
         */
        const val RESULT_CODE_ADDRESS_UNAVAILABLE: Int = 666

        const val EXTRA_SELECT_UNAVAILABLE_ADDRESS: String = "extra_select_unavailable_address"
        const val EXTRA_SELECT_UPDATED_ADDRESS: String = "extra_select_updated_address"

        const val SYNCHRONIZED_MODE_EXTRA: String = "synchronized_mode_extra"

        /**
         * Builds an edit-mode intent; SYNCHRONIZED_MODE_EXTRA is never set here, so
         * putFragmentArguments reads it as false.
         */
        @JvmStatic
        fun getEditAddressIntent(
            context: Context,
            selectedId: Long?,
            eventSource: EventSource?,
            targetUnavailable: Boolean = true,
            targetAddressUpdated: Boolean = true,
        ): Intent =
            Intent(context, DeliveryAddAddressActivity::class.java).apply {
                action = ACTION_EDIT_ADDRESS
                putExtra(EXTRA_OPEN_SOURCE, eventSource)
                putExtra(EXTRA_SELECT_UNAVAILABLE_ADDRESS, targetUnavailable)
                putExtra(EXTRA_SELECT_UPDATED_ADDRESS, targetAddressUpdated)
                selectedId?.also { putExtra(EXTRA_ADDRESS_ID, it) }
            }

        /**
         * Builds an add-mode intent without a dish or synchronized flag, both of which the
         * activity then reads as null and false.
         */
        @JvmStatic
        fun getAddAddressIntent(
            context: Context,
            eventSource: EventSource? = null,
            targetUnavailable: Boolean = true,
        ): Intent =
            Intent(context, DeliveryAddAddressActivity::class.java).apply {
                action = ACTION_ADD_ADDRESS
                putExtra(EXTRA_OPEN_SOURCE, eventSource)
                putExtra(EXTRA_SELECT_UNAVAILABLE_ADDRESS, targetUnavailable)
            }

        /**
         * Add-mode intent with synchronized mode on; EXTRA_SELECT_UNAVAILABLE_ADDRESS is not set,
         * so the activity falls back to true.
         */
        fun createDishAddAddressIntent(
            context: Context,
            dish: IDish? = null,
            eventSource: EventSource? = null,
        ): Intent =
            Intent(context, DeliveryAddAddressActivity::class.java).apply {
                action = ACTION_ADD_ADDRESS
                putExtra(SYNCHRONIZED_MODE_EXTRA, true)
                putExtra(EXTRA_SELECTED_DISH, dish)
                putExtra(EXTRA_OPEN_SOURCE, eventSource)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The map kit is initialized before the layout is inflated, so any map view in it finds
        // the kit ready.
        MapKitFactory.initialize(this)
        setContentView(R.layout.delivery_add_address_activity)
        drawUnderStatusBar()
        // After recreation the fragment manager restores the fragment with its saved arguments, so
        // a new one is only created on a first launch.
        if (savedInstanceState == null) {
            putFragmentArguments()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the map kit runs only while the activity is visible.
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        KeyboardUtils.hideKeyboard(this)
        finish()
    }
}
