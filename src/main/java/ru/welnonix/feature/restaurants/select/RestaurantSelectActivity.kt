package ru.welnonix.feature.restaurants.select

import analytics.screen.EventSource
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.insets.ContextHolder
import com.yandex.mapkit.MapKitFactory
import ru.welnonix.R
import ru.welnonix.common.ui.inset.makeEdgeToEdge
import ru.welnonix.feature.base.BaseActivity
import ru.welnonix.feature.base.LoadingView
import ru.welnonix.feature.restaurants.map.RestaurantsMapFragment

/**
 * Hosts the restaurant map with its search and filters. The extras of the starting intent become
 * the arguments of the map fragment, which closes the screen with the selection result.
 */
class RestaurantSelectActivity :
    BaseActivity(),
    LoadingView,
    ContextHolder {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapKit must be initialized before the layout creates any map view.
        MapKitFactory.initialize(this)
        setContentView(R.layout.activity_restaurant_select)
        makeEdgeToEdge()
        // After a recreation the fragment manager restores the map fragment itself.
        if (savedInstanceState == null) {
            val fragment = RestaurantsMapFragment()
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // MapKit start and stop follow the activity's visible lifetime.
        MapKitFactory.getInstance().onStart()
    }

    override fun onStop() {
        super.onStop()
        MapKitFactory.getInstance().onStop()
    }

    companion object {
        const val EXTRA_NEED_TO_SHOW_ORDER_DELIVERY_BTN: String = "need_to_show_order_delivery_btn_extra"
        const val EXTRA_RESTAURANTS_FILTERS: String = "restaurants_filters_extra"
        const val EXTRA_SELECTED_DISH: String = "extra_selected_dish"
        const val EXTRA_EVENT_SOURCE: String = "extra_event_source"
        const val EXTRA_OPENED_FOR_RESULT: String = "extra_opened_for_result"

        /**
         * openedForResult tells the map that its caller waits for the selection result; source is
         * the screen the map is opened from, for analytics.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            openedForResult: Boolean = false,
            source: EventSource? = null,
        ): Intent =
            Intent(context, RestaurantSelectActivity::class.java).apply {
                putExtra(EXTRA_OPENED_FOR_RESULT, openedForResult)
                source?.also { putExtra(EXTRA_EVENT_SOURCE, it) }
            }

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(createIntent(activity))
        }
    }
}
