/*
 * Hosts the add and edit delivery-address screen, whose work is done by the fragment f_delivery
 * declared in its layout. The companion's factories build launch intents, and the intent's action
 * decides the mode. onCreate copies the intent extras into the fragment's arguments. MapKit is
 * initialized before the layout is inflated, and its lifecycle is then forwarded from onStart and
 * onStop.
 */
package ru.welnonix.feature.delivery.address.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.yandex.mapkit.MapKitFactory

import keyboard.KeyboardUtils

import ru.welnonix.R
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.CancelableScreen

class NewDeliveryAddressActivity : BaseActivity(), CancelableScreen {

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the keyboard is hidden while the screen closes.
        KeyboardUtils.hideKeyboard(this)
        finish()
    }

    override fun onCancel() {
        // Tells the caller that the flow ended without a saved address.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapKitFactory.initialize(this)
        setContentView(R.layout.activity_new_delivery_address)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Lets content draw under a transparent status bar while the layout stays stable.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            getWindow().setStatusBarColor(Color.TRANSPARENT)
        }

        // Only the exact edit action turns on edit mode; the add action, any other action, or no
        // action opens add mode.
        val isEditMode = intent.action != null && (intent.action == ACTION_EDIT_ADDRESS)
        val toolbarTitle =
            if (isEditMode) getString(R.string.edit_address_screen_title) else getString(R.string.add_address_title)
        setToolbarTitle(toolbarTitle)

        if (isEditMode) {
            val mapAddressFragment =
                supportFragmentManager.findFragmentById(R.id.f_delivery)
            val bundle = Bundle()

            bundle.putBoolean(EDIT_ADDRESS_EXTRA, isEditMode)
            // The address id defaults to 0 if the extra is absent.
            bundle.putLong(EDIT_ADDRESS_ID_EXTRA, intent.extras!!.getLong(EDIT_ADDRESS_ID_EXTRA, 0))
            bundle.putString(SOURCE_SCREEN, intent.extras?.getString(SOURCE_SCREEN, ""))
            // The synchronized flag is false unless the intent carries it, as it does for
            // createSyncAddIntent.
            bundle.putBoolean(SYNCRHONIZED_MODE_EXTRA, intent.extras?.getBoolean(SYNCRHONIZED_MODE_EXTRA) ?: false)

            mapAddressFragment!!.arguments = bundle
        } else {
            val mapAddressFragment =
                supportFragmentManager.findFragmentById(R.id.f_delivery)
            val bundle = Bundle()
            // Add mode passes only the source screen and the synchronized flag, with no edit flag
            // or address id.
            bundle.putString(SOURCE_SCREEN, intent.extras?.getString(SOURCE_SCREEN, ""))
            bundle.putBoolean(SYNCRHONIZED_MODE_EXTRA, intent.extras?.getBoolean(SYNCRHONIZED_MODE_EXTRA) ?: false)
            mapAddressFragment!!.arguments = bundle
        }
    }

    override fun onStart() {
        super.onStart()
        // MapKit has to see the activity's start and stop to run and pause its map views.
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
    }

    companion object {
        private const val ACTION_ADD_ADDRESS = "add_address"
        private const val ACTION_EDIT_ADDRESS = "edit_address"
        /**
         * Same text as ACTION_EDIT_ADDRESS, but used as a bundle key for the fragment rather than
         * as an intent action.
         */
        private const val EDIT_ADDRESS_EXTRA = "edit_address"
        private const val EDIT_ADDRESS_ID_EXTRA = "edit_address_id"
        const val SOURCE_SCREEN = "source_screen"
        const val SYNCRHONIZED_MODE_EXTRA = "synchronized_mode_extra"

        @JvmStatic
        fun createAddIntent(context: Context, sourceScreen: String = "add_screen"): Intent {
            val intent = Intent(context, NewDeliveryAddressActivity::class.java)
            intent.action = ACTION_ADD_ADDRESS
            intent.putExtra(SOURCE_SCREEN, sourceScreen)
            return intent
        }

        fun createSyncAddIntent(context: Context, sourceScreen: String = "add_screen"): Intent =
            createAddIntent(context, sourceScreen).apply {
                // Same as createAddIntent plus the synchronized flag; no edit intent sets this
                // flag, so edit mode always passes false.
                putExtra(SYNCRHONIZED_MODE_EXTRA, true)
            }

        @JvmStatic
        fun createEditIntent(
            context: Context,
            addressId: Long,
            sourceScreen: String = "add_screen"
        ): Intent {
            val intent = Intent(context, NewDeliveryAddressActivity::class.java)
            intent.action = ACTION_EDIT_ADDRESS
            // Read back in onCreate with a default of 0.
            intent.putExtra(EDIT_ADDRESS_ID_EXTRA, addressId)
            intent.putExtra(SOURCE_SCREEN, sourceScreen)
            return intent
        }
    }
}
