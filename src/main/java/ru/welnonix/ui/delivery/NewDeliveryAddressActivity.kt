/*
 * Hosts the add-or-edit delivery address screen. It sets up the map library, draws the screen
 * under a transparent status bar, and passes the intent's mode, address id and source screen to
 * the fragment at f_delivery through its arguments. The companion's intent builders set the action
 * string that onCreate later reads to choose edit or add mode. close() ends the screen with
 * RESULT_OK, while a back press finishes it without setting a result.
 */
package ru.welnonix.ui.delivery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.yandex.mapkit.MapKitFactory
import ru.welnonix.R
import ru.welnonix.mvp.view.ChallengeCompleteView
import ru.welnonix.ui.activity.base.BaseActivity
import ru.welnonix.feature.delivery.address.info.DeliveryInfoPopupFragment

class NewDeliveryAddressActivity : BaseActivity(), ChallengeCompleteView, DeliveryInfoPopupFragment.BottomPopupCloser {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView so the map library is set up before the layout holding the
        // map is inflated.
        MapKitFactory.initialize(this)

        setContentView(R.layout.activity_new_delivery)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // On API 21 and up the content is laid out behind the status bar, which is then made
            // transparent.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = uiOptions
            window.statusBarColor = Color.TRANSPARENT
        }

        // A null action counts as add mode; only the exact action set by createEditIntent,
        // "edit_address", turns edit mode on.
        val isEditMode = intent.action?.let { ACTION_EDIT_ADDRESS == it } ?: false

        val newDeliveryAddressTitle = getString(if (isEditMode) R.string.new_delivery_edit_address_title else R.string.add_address_title)
        setToolbarTitle(newDeliveryAddressTitle)

        val deliveryInfoFragment : Fragment

        if (isEditMode) {
            deliveryInfoFragment = supportFragmentManager.findFragmentById(R.id.f_delivery)!!
            val bundle = Bundle()
            bundle.putBoolean(ACTION_EDIT_ADDRESS, isEditMode)
            // The address id falls back to 0 when the extra is missing.
            bundle.putLong(EXTRA_ADDRESS_ID, intent.extras!!.getLong(EXTRA_ADDRESS_ID, 0))
            bundle.putString(EXTRA_SOURCE_SCREEN, intent.extras?.getString(EXTRA_SOURCE_SCREEN, ""))
            deliveryInfoFragment.arguments = bundle

        } else {
            // Add mode passes only the source screen, so the fragment gets no edit flag and no
            // address id.
            deliveryInfoFragment = supportFragmentManager.findFragmentById(R.id.f_delivery)!!
            val bundle = Bundle()
            bundle.putString(EXTRA_SOURCE_SCREEN, intent.extras?.getString(EXTRA_SOURCE_SCREEN, ""))
            deliveryInfoFragment.arguments = bundle
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
    }

    override fun close() {
        // Gives the calling activity RESULT_OK, so it can tell a completed address flow from a
        // back press.
        setResult(RESULT_OK)
        finish()
    }

    companion object {

        const val EXTRA_SOURCE_SCREEN = "source_screen"

        const val ACTION_ADD_ADDRESS = "add_address"

        const val ACTION_EDIT_ADDRESS = "edit_address"
        const val EXTRA_ADDRESS_ID = "edit_address_id"

        fun createEditIntent(context: Context, editAddressId: Long, sourceScreen: String = "add_screen") = Intent(context, NewDeliveryAddressActivity::class.java).apply {
            action = ACTION_EDIT_ADDRESS
            putExtra(EXTRA_ADDRESS_ID, editAddressId)
            putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
        }

        fun createAddIntent(context: Context, sourceScreen: String = "add_screen") = Intent(context, NewDeliveryAddressActivity::class.java).apply {
            action = ACTION_ADD_ADDRESS
            putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
        }

        /**
         * The add-address screen, or with an address id the edit screen.
         */
        fun createIntent(context: Context, sourceScreen: String = "add_screen") = createAddIntent(context, sourceScreen)

        /**
         * This overload is chosen by passing an address id and builds the edit intent.
         */
        fun createIntent(context: Context, editAddressId: Long, sourceScreen: String) =
            createEditIntent(context, editAddressId, sourceScreen)
    }
}
