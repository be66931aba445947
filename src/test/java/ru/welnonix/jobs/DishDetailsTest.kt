package ru.welnonix.jobs

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity
import ru.welnonix.feature.menu.dish_details.DishDetailsSlideDownDialog

/**
 * Dish details (issue 12): a dish card of the menu tab (user not signed in) opens DishDetailsSlideDownDialog with the
 * dish of the stand-in's menu file (name, description from menu/dishDetails), from the app's own call.
 */
@RunWith(RobolectricTestRunner::class)
class DishDetailsTest {

    @Test
    fun aMenuDishOpensItsDetails() {
        JobSupport.processStart()
        val (splash, signIn) = JobSupport.splashToSignIn()
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        val activity = JobSupport.launch<MainActivity>(JobSupport.nextStarted(splash)!!).get()
        JobSupport.passTime(3000)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        JobSupport.idleUntil(10000) { JobSupport.passTime(300); (activity.findViewById<RecyclerView>(R.id.dishes_rv)?.childCount ?: 0) > 3 }
        val list = activity.findViewById<RecyclerView>(R.id.dishes_rv)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Чизбургер" in JobSupport.visibleTexts(it) }.performClick()
        val details = { activity.supportFragmentManager.findFragmentByTag(DishDetailsSlideDownDialog.TAG) as? DishDetailsSlideDownDialog }
        JobSupport.idleUntil(10000) { JobSupport.passTime(200); details()?.dialog?.window?.decorView?.let { "Котлета из говядины, сыр, огурцы, кетчуп и горчица." in JobSupport.visibleTexts(it) } == true }
        val texts = details()?.dialog?.window?.decorView?.let { JobSupport.visibleTexts(it) }
        assertTrue(texts.toString(), texts != null && "Чизбургер" in texts && "Котлета из говядины, сыр, огурцы, кетчуп и горчица." in texts)
        assertTrue(stubs.backend.BackendServer.current().calls().contains("GET /api/v1/menu/dishDetails?dish=101"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = JobSupport.startServers()
    }
}
