/*
 * Lays a transparent, full-size frame over the map fragment's view so that touches reach it before
 * the map. The frame calls its listener on each press and release, then passes the event on
 * through normal dispatch. While the listener is null, touches only pass through.
 */
package ru.welnonix.ui.view.map

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

class MapFragmentWithSwipeIntercept : SupportMapFragment() {

    private var touchView: TouchableWrapper? = null
    private var viewCache: HashMap<Int, View>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super, so the map's root view exists to hold the frame. Because it is
        // added as the last child, the frame sits above the map.
        touchView = TouchableWrapper(requireContext())
        touchView?.setBackgroundColor(resources.getColor(android.R.color.transparent))

        (view as ViewGroup).addView(
            touchView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This empties the cache once the view is gone, and does nothing while the cache is null.
        clearViewCache()
    }

    class TouchableWrapper(context: Context) : FrameLayout(context) {
        public var listener: MapSwipeListener? = null

        /**
         * Only press and release call onMapSwiped, while moves and cancels do not. The result
         * still comes from FrameLayout's own dispatch.
         */
        override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    listener?.onMapSwiped()
                }
                MotionEvent.ACTION_UP -> {
                    listener?.onMapSwiped()
                }
            }

            return super.dispatchTouchEvent(event)
        }
    }
}
