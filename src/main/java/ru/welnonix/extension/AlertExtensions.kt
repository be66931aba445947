package ru.welnonix.extension

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.welnonix.common.ui.alert.fragment.AlertArguments
import ru.welnonix.common.ui.alert.fragment.BaseAlertFragment
import ru.welnonix.common.ui.alert.fragment.InfoAlertFragment

private const val ALERT_MESSAGE_DURATION_MS = 3000L

/**
 * Shows [message] as an info alert over the container [containerId], which hides after a few
 * seconds. Without such a container on the screen the alert goes over the whole content.
 */
fun FragmentActivity.showAlertMessage(fragmentManager: FragmentManager, @IdRes containerId: Int, message: CharSequence) {
    if (fragmentManager.isStateSaved) return
    val container = if (findViewById<View>(containerId) != null) containerId else android.R.id.content
    val fragment = InfoAlertFragment.create(emptyMap())
    fragment.arguments = (fragment.arguments ?: Bundle()).apply {
        putAll(AlertArguments(message = message, durationMs = ALERT_MESSAGE_DURATION_MS).createBundle())
    }
    fragmentManager.findFragmentByTag(BaseAlertFragment.BASE_TAG)?.let {
        fragmentManager.beginTransaction().remove(it).commitNow()
    }
    fragmentManager.beginTransaction()
        .add(container, fragment, BaseAlertFragment.BASE_TAG)
        .commitAllowingStateLoss()
}
