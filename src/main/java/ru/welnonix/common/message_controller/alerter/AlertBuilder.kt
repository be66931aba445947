/*
 * Builds and shows AlertView instances inside a caller-supplied ViewGroup through a fluent chain.
 * create clears any alerts already in the container and makes a fresh AlertView, and each with...
 * call configures that view and returns the same builder. show posts the add to the container's
 * queue. create posted its clear to that queue earlier, so the clear runs first and never touches
 * the new alert. The container is held in one companion-level weak reference shared by every
 * builder, so the most recent create decides where dismissAll acts.
 */
package ru.welnonix.common.message_controller.alerter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import message.MessageButton
import message.MessageLeftIcon
import java.lang.ref.WeakReference

class AlertBuilder private constructor() {

    companion object {
        /**
         * Set on each create. The instance container property also reads and writes here, so all
         * builders see the last container passed in, and the container is not kept alive by it.
         */
        private var containerRef: WeakReference<ViewGroup>? = null

        /**
         * Fades every attached AlertView child to transparent and detaches it when the fade ends.
         * Other children, and alerts with no window token, are left alone.
         */
        private fun dismissAlertsIn(container: ViewGroup) {
            val count = container.childCount

            for (i in 0..count) {
                val alert = if (container.getChildAt(i) is AlertView) {
                    container.getChildAt(i) as AlertView
                } else {
                    null
                }

                if (alert != null && alert.windowToken != null) {
                    // Removal runs as the end action, so the alert stays in the container until
                    // the fade is over.
                    ViewCompat.animate(alert)
                        .alpha(0f)
                        .withEndAction(createRemover(alert))
                }
            }
        }

        private fun createRemover(view: AlertView?) = Runnable {
            removeAlertFromParent(view)
        }

        /**
         * Removes the view from whichever ViewGroup currently holds it. A null view, or one
         * without a ViewGroup parent, is ignored.
         */
        private fun removeAlertFromParent(view: AlertView?) {
            if (view != null) {
                val parent = view.parent as? ViewGroup
                parent?.removeView(view)
            }
        }

        fun clearAlerts(container: ViewGroup) {
            // Posted, so the sweep runs on the container's message queue after work already queued
            // there.
            container.post {
                dismissAlertsIn(container)
            }
        }

        fun create(container: ViewGroup): AlertBuilder {
            val alertBuilder = AlertBuilder()

            clearAlerts(container)
            alertBuilder.container = container
            alertBuilder.alertView = AlertView(container.context)

            return alertBuilder
        }

        fun dismissAll() {
            containerRef?.get()?.let {
                clearAlerts(it)
            }
        }
    }

    private var alertView: AlertView? = null

    /**
     * Backed by the shared containerRef rather than a field of this builder. The getter returns
     * null once the container is collected, or returns a later builder's container.
     */
    private var container: ViewGroup?
        get() = containerRef?.get()
        set(value) {
            containerRef = WeakReference<ViewGroup>(value)
        }

    private fun addAlertToContainer() {
        container?.addView(alertView)
    }

    /**
     * Each with... method forwards to the alert view and returns this builder, so calls chain up
     * to show.
     */
    fun withTopMargin(marginSize: Int): AlertBuilder {
        alertView?.setTopMargin(marginSize)

        return this
    }

    fun withTopInset(): AlertBuilder {
        alertView?.applyTopInset()

        return this
    }

    fun withSwipeToDismiss(): AlertBuilder {
        alertView?.enableSwipeToDismiss()

        return this
    }

    fun withAlertBackgroundColor(color: Int): AlertBuilder {
        alertView?.setAlertBackgroundColor(color)

        return this
    }

    fun withButton(messageButton: MessageButton?): AlertBuilder {
        alertView?.setButton(messageButton)

        return this
    }

    fun withCloseListener(listener: () -> Unit): AlertBuilder {
        alertView?.setCLoseBtnClickListener(listener)

        return this
    }

    fun withCloseIcon(closeIcon: Int?): AlertBuilder {
        alertView?.setCloseIcon(closeIcon)

        return this
    }

    /**
     * The auto-hide timer reads this value each time it is scheduled, first when the enter
     * animation ends.
     */
    fun withDuration(duration: Long): AlertBuilder {
        alertView?.duration = duration

        return this
    }

    fun withLeftIcon(leftIcon: MessageLeftIcon?): AlertBuilder {
        alertView?.setLeftIcon(leftIcon)

        return this
    }

    fun withOnClickListener(onClickListener: View.OnClickListener): AlertBuilder {
        alertView?.setOnClickListener(onClickListener)

        return this
    }

    fun withOnHideListener(listener: () -> Unit): AlertBuilder {
        alertView?.setOnHideListener(listener)

        return this
    }

    fun withOnShowListener(listener: () -> Unit): AlertBuilder {
        alertView?.setOnShowListener(listener)

        return this
    }

    fun withPreHideListener(listener: () -> Unit): AlertBuilder {
        alertView?.setPreHideListener(listener)

        return this
    }

    fun withPrimaryColor(color: Int): AlertBuilder {
        alertView?.setPrimaryColor(color)

        return this
    }

    fun withSubtitle(subtitle: CharSequence?): AlertBuilder {
        alertView?.setSubtitle(subtitle)

        return this
    }

    fun withText(text: CharSequence): AlertBuilder {
        alertView?.setText(text)

        return this
    }

    /**
     * This method is used to present created alert.
     */
    fun show(): AlertView? {
        // If the container has been collected, nothing is posted and the returned view is never
        // added.
        containerRef?.get()?.post {
            addAlertToContainer()
        }

        // Returned at once, before the posted add has run, so the view is not yet attached when
        // the caller gets it.
        return alertView
    }
}
