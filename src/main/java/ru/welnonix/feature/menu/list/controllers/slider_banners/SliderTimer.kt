/*
 * Advances a `ViewPager2` one page after a fixed delay. Each `start` cancels any pending run and
 * schedules one new run on a `java.util.Timer`. Because the tick is a single run, auto-scroll only
 * repeats when something calls `start` again after the page changes, as the page-change listener
 * does. `setViewPager` must come first, or ticks find no pager and do nothing.
 */
package ru.welnonix.feature.menu.list.controllers.slider_banners

import androidx.viewpager2.widget.ViewPager2
import java.util.Timer
import kotlin.concurrent.timerTask

class SliderTimer {
    private var viewPager: ViewPager2? = null
    private var timer: Timer? = null
    private var isStarted: Boolean = false

    private fun startAutoScroll() = viewPager?.let { pager ->
        pager.post {
            val count = pager.adapter?.itemCount?.takeIf { it > 0 } ?: return@post
            // Wraps to the first page after the last: with 3 items, current item 2 moves to 0; an
            // empty or missing adapter skips the step.
            pager.setCurrentItem((pager.currentItem + 1) % count, true)
        }
    }

    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
    }

    fun start() {
        if (isStarted && viewPager == null) return
        // Cancels any earlier schedule, so at most one tick is pending per instance.
        stop()
        isStarted = true
        timer = startTimer {
            startAutoScroll()
        }
    }

    fun stop() {
        isStarted = false
        timer?.cancel()
        timer = null
    }

    private companion object {

        /**
         * Delay in milliseconds before the single scheduled tick.
         */
        private const val DELAY = 5000L

        fun startTimer(
            task: () -> Unit
        ) = Timer().apply {
            schedule(
                timerTask {
                    task()
                },
                DELAY
            )
        }
    }
}
