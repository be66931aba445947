package ru.welnonix.jobs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity

/** The menu's shared steps: the stand-in's favourites, a pull to refresh, a dish's card. */
object FavoritesSupport {
    fun favourites(): List<Long> =
        JobSupport.backendCall("GET", "/api/v1/user/favorite").getAsJsonObject("response").getAsJsonArray("dishes")
            .map { it.asJsonObject.get("id").asLong }

    /** The user pulls the menu down: the gesture ends in its OnRefreshListener, which Robolectric's undrawn spinner never calls. */
    fun pullToRefresh(activity: Activity) {
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun refreshMenu(activity: MainActivity) {
        JobSupport.passTime(3000)
        pullToRefresh(activity)
        JobSupport.idleUntil(10000) {
            JobSupport.passTime(300)
            (activity.findViewById<RecyclerView>(R.id.dishes_rv)?.childCount ?: 0) > 3
        }
    }

    /** The menu tab's card of [name] (pulled to refresh when not shown yet). */
    fun menuCard(activity: MainActivity, name: String): View {
        val list = { activity.findViewById<RecyclerView>(R.id.dishes_rv) }
        val card = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { name in JobSupport.visibleTexts(it) } } }
        if (card() == null) {
            JobSupport.passTime(3000)
            pullToRefresh(activity)
        }
        JobSupport.idleUntil(10000) { JobSupport.passTime(300); card() != null }
        return card()!!
    }
}
