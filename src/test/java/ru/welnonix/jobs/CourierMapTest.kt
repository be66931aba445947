package ru.welnonix.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.ViewGroup
import app.ui.binding.CartItemBinding2
import app.ui.binding.CourierOrderMapBinding
import com.google.gson.JsonParser
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.RestaurantRepository
import ru.welnonix.R
import ru.welnonix.databinding.ActivityOrderDetailsBinding
import ru.welnonix.feature.delivery.courier.CourierMapFragment
import ru.welnonix.feature.order.detail.OrderDetailsActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import stubs.backend.BackendServer

/**
 * The courier on the map and the route to the restaurant, from the details of an order (opened the way the
 * main screen's deep-link handler opens the order a push names). The configuration from the stand-in switches the
 * courier map on and sets the polling interval.
 */
@RunWith(RobolectricTestRunner::class)
class CourierMapTest {

    private val server get() = BackendServer.current()

    @Before
    fun start() {
        val configuration = server.store().`object`("configuration").deepCopy()
        configuration.addProperty("IS_COURIER_ON_MAP_ENABLED", true)
        configuration.addProperty("REQUEST_INTERVAL_COURIER", 1)
        server.store().put("configuration", configuration)
        JobSupport.signIn()
        JobSupport.processStart()
        JobSupport.launch<SplashScreenActivity>(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java))
        JobSupport.idleUntil(15_000) { server.callCount("/api/v1/system/configuration") > 0 }
        // The restaurants' catalogue, as the menu's initialisation at the start stores it (the menu job's step).
        JobSupport.appObject(RestaurantRepository::class.java).updateAllRestaurants().blockingGet()
    }

    @Test
    fun theCourierOfADeliveryOrderIsShownAndFollowedOnTheMapOnceTheOrderIsOnItsWay() {
        server.store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 300}"""))
        val id = deliveryOrder()

        // In the kitchen: the map opens, but there is no courier yet, which the map says.
        val cooking = CartSupport.orderDetails(id)
        openCourierMap(cooking)
        val noCourier = cooking.getString(R.string.courier_map_no_information_about_courier)
        assertTrue(JobSupport.idleUntil(8000) { noCourier in JobSupport.visibleTexts(cooking) })
        assertEquals(0, server.callCount("/logist/courier/v1/location/$id"))
        cooking.finish()

        // On its way: the stand-in gave the order a courier; the map polls the courier's position at the configured interval.
        server.store().put("order_flow", JsonParser.parseString("""{"cook_seconds": 0}"""))
        val delivering = CartSupport.orderDetails(id)
        val block = CartItemBinding2.bind((CartSupport.orderDetailsBinding(delivering).deliveryTimeView as ViewGroup).getChildAt(0))
        val onItsWay = delivering.getString(R.string.delivery_courier_text)
        assertTrue(JobSupport.idleUntil(15000) { block.quantityText.text.toString() == onItsWay })
        val map = openCourierMap(delivering)
        assertTrue(JobSupport.idleUntil(8000) { courier(map) != null })
        val first = courier(map)!!
        val restaurant = Point(55.8, 37.53)
        assertTrue("$first near the restaurant it left", Math.abs(first.latitude - restaurant.latitude) < 0.01 && Math.abs(first.longitude - restaurant.longitude) < 0.01)
        val calls = server.callCount("/logist/courier/v1/location/$id")
        assertTrue(JobSupport.idleUntil(8000) { server.callCount("/logist/courier/v1/location/$id") >= calls + 2 && courier(map) != first })
        assertTrue(noCourier !in JobSupport.visibleTexts(map.root))

        // The map's view built again, as when it comes back from the back stack: the new map shows the courier too.
        val fragment = delivering.supportFragmentManager.findFragmentByTag(CourierMapFragment.TAG)!!
        delivering.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        JobSupport.idleUntil(500)
        delivering.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val rebuilt = CourierOrderMapBinding.bind(fragment.requireView())
        assertTrue(JobSupport.idleUntil(8000) { courier(rebuilt) != null })
    }

    @Test
    fun routeHandsTheRestaurantsCoordinatesToTheRouteAppOrSaysThereIsNone() {
        val order = """"restaurant_id":1,"is_delivery":false,"dishes":[{"id":101,"count":1}]"""
        val total = JobSupport.backendCall("POST", "/api/v3/order/check", "{$order}")["response"].asJsonObject["total_cart_cost"].asLong
        val id = JobSupport.backendCall("POST", "/api/v3/order/create", """{$order,"payments":[{"type":"cash","amount":$total}]}""")["response"].asJsonObject["id"].asLong
        val screen = CartSupport.orderDetails(id)
        val route = CartSupport.orderDetailsBinding(screen).actionButton
        assertTrue(JobSupport.idleUntil(8000) { route.isShown })
        val application = shadowOf(RuntimeEnvironment.getApplication())
        application.checkActivities(true)

        while (shadowOf(screen).nextStartedActivity != null) Unit
        route.performClick()
        JobSupport.idleUntil(1000)
        assertTrue(screen.getString(R.string.err_no_app_to_show_route) in JobSupport.visibleTexts(screen))
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        val maps = ComponentName("ru.yandex.yandexmaps", "ru.yandex.yandexmaps.app.MapsActivity")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.addActivityIfNotPresent(maps)
        packages.addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("yandexmaps") })
        route.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("yandexmaps", started.data!!.scheme)
        assertTrue(started.dataString, started.dataString!!.contains("~55.7652,37.605"))
    }

    /** A cash delivery order to an address of the user in restaurant 3's area. */
    private fun deliveryOrder(): Long {
        val address = JobSupport.backendCall(
            "PUT", "/api/v1/user/address",
            """{"city":"Москва","street":"Ленинградский проспект","house":"37","latitude":55.795,"longitude":37.52}""",
        )["response"].asJsonArray.last().asJsonObject["id"].asLong
        val order = """"is_delivery":true,"address_id":$address,"dishes":[{"id":102,"count":3}]"""
        val total = JobSupport.backendCall("POST", "/api/v3/order/check", "{$order}")["response"].asJsonObject["total_cart_cost"].asLong
        val answer = JobSupport.backendCall("POST", "/api/v3/order/create", """{$order,"payments":[{"type":"cash","amount":$total}]}""")
        return checkNotNull(answer["response"]) { answer.toString() }.asJsonObject["id"].asLong
    }

    /** The delivery block's "on the map" button, as the user taps it; returns the map screen it opens. */
    private fun openCourierMap(screen: OrderDetailsActivity): CourierOrderMapBinding {
        val delivery = CartItemBinding2.bind((CartSupport.orderDetailsBinding(screen).deliveryTimeView as ViewGroup).getChildAt(0))
        // The button, or its icon on a small screen (as Robolectric's default one is).
        assertTrue(JobSupport.idleUntil(8000) { delivery.actionButton.isShown || delivery.removeButton.isShown })
        (if (delivery.actionButton.isShown) delivery.actionButton else delivery.removeButton).performClick()
        assertTrue(JobSupport.idleUntil(5000) { screen.supportFragmentManager.findFragmentByTag(CourierMapFragment.TAG)?.view != null })
        return CourierOrderMapBinding.bind(screen.supportFragmentManager.findFragmentByTag(CourierMapFragment.TAG)!!.requireView())
    }

    /** Where the map shows the courier: the placemark of the map's first group (MapViewController's courier objects). */
    private fun courier(map: CourierOrderMapBinding): Point? {
        var found: Point? = null
        var group = 0
        map.mapView.map.mapObjects.traverse(object : MapObjectVisitor {
            override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                if (group == 1) found = placemark.geometry
            }
            override fun onPolygonVisited(polygon: PolygonMapObject) {}
            override fun onCircleVisited(circle: CircleMapObject) {}
            override fun onCollectionVisitStart(collection: MapObjectCollection): Boolean { group++; return group == 1 }
            override fun onCollectionVisitEnd(collection: MapObjectCollection) {}
            override fun onClusterizedCollectionVisitStart(collection: ClusterizedPlacemarkCollection) = false
            override fun onClusterizedCollectionVisitEnd(collection: ClusterizedPlacemarkCollection) {}
        })
        return found
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
