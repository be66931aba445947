package ru.welnonix.jobs

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.welnonix.R
import ru.welnonix.feature.common.main.MainActivity

/** The favourites jobs' shared steps: the stand-in's list and a menu refresh. */
object FavoritesSupport {
    fun favourites(): List<Long> =
        JobSupport.backendCall("GET", "/api/v1/user/favorite").getAsJsonObject("response").getAsJsonArray("dishes")
            .map { it.asJsonObject.get("id").asLong }

    fun refreshMenu(activity: MainActivity) {
        JobSupport.passTime(3000)
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        JobSupport.idleUntil(10000) {
            JobSupport.passTime(300)
            (activity.findViewById<RecyclerView>(R.id.dishes_rv)?.childCount ?: 0) > 3
        }
    }
}
