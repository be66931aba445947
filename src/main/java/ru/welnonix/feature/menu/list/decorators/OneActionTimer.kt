/*
 * Runs one delayed action on a background Timer; each start cancels the pending one, so only the
 * latest start can fire.
 */
package ru.welnonix.feature.menu.list.decorators

import java.util.Timer
import java.util.TimerTask

class OneActionTimer {

	private var timer: Timer? = null

	@Synchronized
	fun cancel() {
		timer?.cancel()
		timer = null
	}

	@Synchronized
	fun start(delay: Long = 3000L, action: () -> Unit) {
		cancel()
		lateinit var own: Timer
		own = scheduleTimer(delay) {
			action()
			synchronized(this) {
				// Clears the field only if no newer start has replaced this timer.
				if (timer === own) timer = null
			}
			own.cancel()
		}
		timer = own
	}

	private fun scheduleTimer(delay: Long, action: () -> Unit): Timer {
		return Timer().apply {
			schedule(object : TimerTask() {
				override fun run() {
					action()
				}
			}, delay)
		}
	}
}
