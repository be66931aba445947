package ru.welnonix.feature.menu.list.decorators

import java.util.Timer
import java.util.TimerTask

class OneActionTimer {

	private var timer: Timer? = null

	fun cancel() {
		timer?.cancel()
		timer = null
	}

	/**
	 * Any pending action is dropped first, so at most one stays scheduled; the action runs on the
	 * timer's own thread.
	 */
	fun start(delay: Long = 3000L, action: () -> Unit) {
		cancel()
		timer = scheduleTimer(delay) {
			action()
			// Releases the timer after its single run.
			cancel()
		}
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
