/*
 * Drives the restaurants map of the main screen through one long Robolectric scenario. The same
 * MainActivity and RestaurantsMapFragment are used from start to end, so each step depends on the
 * ones before it. The order is: sign in, switch the order type, open the map tab and wait for
 * three placemarks, apply and clear one filter, search the list, pick a restaurant and make it
 * current, then check the location prompt. The click helper turns a visible text into a tap, and
 * placed reads restaurant names from the map's placemarks.
 */
package ru.welnonix.jobs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapObjectVisitor
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.mapview.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.feature.common.location.LocationControlActivity
import java.util.concurrent.TimeUnit
import ru.welnonix.R
import ru.welnonix.common.ui.tabbar.TabbarView
import ru.welnonix.model.route.google.ClusteredMarker
import ru.welnonix.ui.fragment.RestaurantsMapFragment
import ru.welnonix.feature.restaurants.filter.RestaurantFilterSlideDownDialog
import app.ui.binding.FilterPanelBinding
import app.ui.binding.SlideDownWrapperBinding
import ru.welnonix.util.view.FocusClearEditText
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository

/**
 * The restaurants tab of the main screen. The stand-in's restaurants are placed on
 * the map stand-in; the filter drawer narrows the map; they are listed by the search; a search narrows the list; choosing one from the list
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

    /**
     * Finds the first TextView whose text is exactly equal, then climbs parents until one is
     * clickable. For example, a row's label is not clickable but its row container is. It throws
     * if no text matches (first) or if no ancestor is clickable (the !!).
     */
    private fun click(root: View, text: String) {
        var view: View? = JobSupport.textViews(root).first { it.text.toString() == text }
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
    }

    /** The restaurants placed on the map, by their name. */
    private fun placed(map: MapView): List<String> {
        // Names come out in traversal order, not sorted, so callers sort them when several are
        // expected.
        val names = mutableListOf<String>()
        // Both visit-start callbacks return true, so plain and clusterized nested collections are
        // entered. Only placemarks whose userData is a ClusteredMarker with a restaurant add a
        // name.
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
        val main = JobSupport.mainScreen()
        // Take-out ("В ресторане" on the order-type switch) makes the places tab the restaurant map.
        JobSupport.find(main.window.decorView, TabLayout::class.java)!!.getTabAt(1)!!.view.performClick()
        // The idle result is ignored here; it only gives the tab switch time before the tab bar is
        // used.
        JobSupport.idleUntil(1500)
        click(JobSupport.find(main.window.decorView, TabbarView::class.java)!!, "Рестораны")
        // The map fragment sits in a child fragment manager of one of the activity's fragments;
        // single() fails if there is none or more than one.
        val tab = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<RestaurantsMapFragment>().single()
        val map = tab.requireView().findViewById<MapView>(R.id.mapView)!!
        // The assertion holds on the boolean idleUntil returns for this condition. The message
        // shows what was placed at failure time.
        assertTrue("placed: ${placed(map)}", JobSupport.idleUntil(8000) { placed(map).sorted() == listOf("Арбат", "Ленинградский", "Тверская") })

        // The filter drawer (RestaurantFilterSlideDownDialog) of the map's filter button: "КИНГ ДРАЙВ" keeps the one
        // restaurant with king drive (Ленинградский); opened again it shows the filter on, and turned off, all three.
        fun drawer(): FilterPanelBinding {
            tab.requireView().findViewById<View>(R.id.filter_search_view)!!.performClick()
            // The wait's result is not asserted; checkNotNull on the next line is what fails if
            // the drawer never appears.
            JobSupport.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag(RestaurantFilterSlideDownDialog.getTag())?.view != null }
            val dialog = checkNotNull(main.supportFragmentManager.findFragmentByTag(RestaurantFilterSlideDownDialog.getTag())) { "no filter drawer" }
            // The dialog's root is the slide-down wrapper, and the filter panel is bound as its
            // content.
            return SlideDownWrapperBinding.bind(dialog.requireView()).content
        }
        val filters = drawer()
        filters.filterButton5.performClick()
        filters.applyButton.performClick()
        // Only one name is expected, so the list is compared unsorted.
        assertTrue("king drive: ${placed(map)}", JobSupport.idleUntil(5000) { placed(map) == listOf("Ленинградский") })
        // Waits until the closed drawer is gone by tag, so the next drawer() call cannot pick up
        // the old instance.
        JobSupport.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag(RestaurantFilterSlideDownDialog.getTag()) == null }
        val again = drawer()
        // The reopened drawer must show filterButton5 as still checked. Tapping it again on the
        // next line unchecks it.
        assertTrue("the drawer shows the applied filter", again.filterButton5.isChecked)
        again.filterButton5.performClick()
        again.applyButton.performClick()
        assertTrue("all: ${placed(map)}", JobSupport.idleUntil(5000) { placed(map).sorted() == listOf("Арбат", "Ленинградский", "Тверская") })
        JobSupport.idleUntil(3000) { main.supportFragmentManager.findFragmentByTag(RestaurantFilterSlideDownDialog.getTag()) == null }

        // The search field gets focus the way a touch would, before any text is typed.
        val search = tab.requireView().findViewById<FocusClearEditText>(R.id.search_restaurant_text)!!
        search.requestFocusFromTouch()
        val list = tab.requireView().findViewById<ViewGroup>(R.id.select_restaurant_list)!!
        // The list is measured and laid out by hand, twice, in a fixed 1080 by 5000 px box, before
        // visibleTexts reads it.
        fun listed(): List<String> {
            repeat(2) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 1080, 5000)
            }
            return JobSupport.visibleTexts(list)
        }
        // Kept outside the waits, so the assertion messages report the last listing read.
        var shown = emptyList<String>()
        search.setText("Москва")
        // Names are matched as substrings, because a row's text can hold more than the name.
        // "Москва" has to list all three.
        JobSupport.idleUntil(5000) { shown = listed(); listOf("Арбат", "Ленинградский", "Тверская").all { name -> shown.any { name in it } } }
        assertTrue("listed: $shown", listOf("Арбат", "Ленинградский", "Тверская").all { name -> shown.any { name in it } })
        // Exactly three texts start with "Открыто", one schedule line for each listed restaurant.
        assertTrue("schedules listed: $shown", shown.count { it.startsWith("Открыто") } == 3)
        search.setText("Арб")
        // "Арб" must keep Арбат and drop Тверская; Ленинградский is not checked.
        JobSupport.idleUntil(5000) { shown = listed(); shown.any { "Арбат" in it } && shown.none { "Тверская" in it } }
        assertTrue("narrowed: $shown", shown.any { "Арбат" in it } && shown.none { "Тверская" in it })

        // Lays the list out again, so the rows match the narrowed search before one is tapped.
        listed()
        // Passes the full text of the first Арбат row to click, which needs an exact match and
        // then climbs to the clickable row.
        click(list, JobSupport.textViews(list).first { "Арбат" in it.text }.text.toString())
        JobSupport.idleUntil(2000)
        val title = tab.requireView().findViewById<TextView>(R.id.select_restaurant_bottom_popup_title)!!
        val schedule = tab.requireView().findViewById<TextView>(R.id.popup_select_restaurant_schedule)!!
        // Passes if the name is in the popup title or anywhere visible in the tab.
        assertTrue("popup: ${title.text} / ${schedule.text}", "Арбат" in title.text || "Арбат" in JobSupport.visibleTexts(tab.requireView()).joinToString())
        assertTrue("schedule shown: ${schedule.text}", schedule.text.isNotBlank())

        // The button drops clicks in the first 800 ms after boot (ViewUtil.setDebouncedClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        tab.requireView().findViewById<TextView>(R.id.select_restaurant_do_button)!!.performClick()
        // The repository is read by reflection from the presenter's private field
        // newRestaurantRepository, so renaming that field breaks this line.
        val restaurants = tab.presenter.javaClass.getDeclaredField("newRestaurantRepository")
            .apply { isAccessible = true }.get(tab.presenter) as NewRestaurantRepository
        assertTrue("current restaurant: ${restaurants.getCurrentRestaurant().name}", JobSupport.idleUntil(5000) {
            // The test expects id 2 to be the Арбат chosen above.
            restaurants.getCurrentRestaurant().id == 2L
        })

        // No location permission: 2 s after the main screen came up it asks for location with its rationale.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        // The started intent must target LocationControlActivity; it is then launched to read the
        // rationale it shows.
        val location = JobSupport.nextStarted(main)
        assertEquals(LocationControlActivity::class.java.name, location?.component?.className)
        val rationale = JobSupport.launch<LocationControlActivity>(location!!).get()
        assertTrue(JobSupport.visibleTexts(rationale).toString(),
            "Включите геолокацию, чтобы мы нашли ближайший к вам ресторан" in JobSupport.visibleTexts(rationale))
    }
}
