package ru.welnonix.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.welnonix.feature.common.location.LocationControlActivity
import java.util.concurrent.TimeUnit
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.splash.SplashScreenActivity
import ru.welnonix.model.route.google.ClusteredMarker
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.util.view.FocusClearEditText
import stubs.backend.BackendServer

/**
 * Job 13 (issue 16): the restaurants tab of the main screen. The stand-in's restaurants are placed on
 * the map stand-in and listed by the search; a search narrows the list; choosing one from the list
 * shows it with its schedule, and "make an order" makes it the current restaurant. Without location
 * permission the main screen asks for it with the code's rationale (LocationControlActivity).
 */
@RunWith(RobolectricTestRunner::class)
class RestaurantMapTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }

    @Before
    fun device() = JobSupport.online()

    private fun textViews(view: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView) out += view
        if (view is ViewGroup) for (i in 0 until view.childCount) textViews(view.getChildAt(i), out)
        return out
    }

    private fun click(root: View, text: String) {
        var view: View? = textViews(root).first { it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** The restaurants placed on the map, by their name. */
    private fun placed(map: MapView): List<String> {
        val names = mutableListOf<String>()
        map.map.mapObjects.traverse(object : MapObjectVisitor {
            override fun onPlacemarkVisited(placemark: PlacemarkMapObject) {
                (placemark.userData as? ClusteredMarker)?.restaurant?.let { names += it.name }
            }
            override fun onPolygonVisited(polygon: PolygonMapObject) {}
            override fun onCircleVisited(circle: CircleMapObject) {}
            override fun onCollectionVisitStart(collection: MapObjectCollection) = true
            override fun onCollectionVisitEnd(collection: MapObjectCollection) {}
            override fun onClusterizedCollectionVisitStart(collection: ClusterizedPlacemarkCollection) = true
            override fun onClusterizedCollectionVisitEnd(collection: ClusterizedPlacemarkCollection) {}
        })
        return names
    }

    @Test
    fun restaurantsArePlacedListedNarrowedAndOneIsChosen() {
        JobSupport.signIn()
        JobSupport.processStart()
        val splash = JobSupport.launch<SplashScreenActivity>(Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity::class.java)).get()
        var next: Intent? = null
        assertTrue(JobSupport.idleUntil(8000) { JobSupport.nextStarted(splash)?.takeIf { it.component?.className == MainActivity::class.java.name }?.also { next = it } != null })
        val main = JobSupport.launch<MainActivity>(next!!).get()
        click(main.window.decorView, "Рестораны")
        val tab = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<RestaurantsMapFragment>().single()
        val map = tab.requireView().findViewById<MapView>(R.id.mapView)!!
        assertTrue("placed: ${placed(map)}", JobSupport.idleUntil(8000) { placed(map).sorted() == listOf("Арбат", "Ленинградский", "Тверская") })

        val search = tab.requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text)!!
        search.requestFocus()
        val list = tab.requireView().findViewById<ViewGroup>(R.id.select_restaurant_list)!!
        fun listed() = JobSupport.visibleTexts(list)
        assertTrue("listed: ${listed()}", JobSupport.idleUntil(5000) { listOf("Арбат", "Ленинградский", "Тверская").all { name -> listed().any { name in it } } })
        search.setText("Арб")
        assertTrue("narrowed: ${listed()}", JobSupport.idleUntil(5000) { listed().any { "Арбат" in it } && listed().none { "Тверская" in it } })

        click(list, textViews(list).first { "Арбат" in it.text }.text.toString())
        JobSupport.idleUntil(2000)
        val title = tab.requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_title)!!
        val schedule = tab.requireView().findViewById<TextView>(R.id.popup_select_restaurant_schedule)!!
        assertTrue("popup: ${title.text} / ${schedule.text}", "Арбат" in title.text || "Арбат" in JobSupport.visibleTexts(tab.requireView()).joinToString())
        assertTrue("schedule shown: ${schedule.text}", schedule.text.isNotBlank())

        val calls = BackendServer.current().calls().size
        tab.requireView().findViewById<TextView>(R.id.select_restaurant_do_button)!!.performClick()
        assertTrue("menu priced for restaurant 2: ${BackendServer.current().calls().drop(calls)}", JobSupport.idleUntil(6000) {
            BackendServer.current().calls().drop(calls).any { "restaurant" in it && "2" in it }
        })

        // No location permission: 2 s after the main screen came up it asks for location with its rationale.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        val location = JobSupport.nextStarted(main)
        assertEquals(LocationControlActivity::class.java.name, location?.component?.className)
        val rationale = JobSupport.launch<LocationControlActivity>(location!!).get()
        assertTrue(JobSupport.visibleTexts(rationale).toString(),
            "Включите геолокацию, чтобы мы нашли ближайший к вам ресторан" in JobSupport.visibleTexts(rationale))
    }
}
