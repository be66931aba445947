package com.yandex.pay.base.presentation.activity.snackbar

import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.Snackbar
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataObserver
import com.yandex.pay.base.data.channels.snackbar.SnackbarEvent
import com.yandex.pay.base.presentation.views.extentions.createSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Present snackbar and manage endless snackbar.
 * [discardSnackbar] discards an endless snackbar based only on its title
 *
 * If we find currently active dialog fragment, we show snackbar inside its view
 */
internal class SnackbarHolder(
    private val hostViewGroup: ViewGroup,
    private val lifecycleScope: CoroutineScope,
    private val snackbarDataChannel: SnackbarDataObserver,
    private val navHostFragment: NavHostFragment
) {

    /**
     * Only indefinite snackbars are kept, one per title resource; a later one with the same title
     * takes over the slot.
     */
    private val endlessSnackbars = mutableMapOf<Int, Snackbar>()

    fun discardSnackbar(titleRes: Int) {
        // An unknown or already discarded title does nothing, since the entry is removed before
        // dismissing.
        endlessSnackbars.remove(titleRes)?.dismiss()
    }

    private fun findVisibleDialogFragment(fragments: List<Fragment>): Fragment? = fragments.find { it is DialogFragment && it.isVisible }

    fun showSnackbar(data: SnackbarEvent.Show) {
        val activeFragments = navHostFragment.childFragmentManager.fragments
        val currentFragment: Fragment? = findVisibleDialogFragment(activeFragments)
        // if there is a visible dialog fragment with a view, show the snackbar on it
        val snackbarHostView = currentFragment?.view ?: hostViewGroup
        val snackbar = snackbarHostView.createSnackbar(data) ?: run {
            // no snackbar could be created, fall back to a toast
            Toast.makeText(snackbarHostView.context, data.titleRes, Toast.LENGTH_SHORT).show()
            return
        }
        // Timed snackbars dismiss themselves, so only indefinite ones are stored for a later
        // Discard event.
        val isEndless = data.duration == Snackbar.LENGTH_INDEFINITE
        if (isEndless) {
            endlessSnackbars[data.titleRes] = snackbar
        }
        snackbar.show()
    }

    fun consumeSnackbars() {
        lifecycleScope.launch {
            // Events are handled in flow order, so a Discard arriving after its Show finds the
            // stored snackbar.
            snackbarDataChannel.snackbarDataFlow.collect { event ->
                when (event) {
                    is SnackbarEvent.Show -> showSnackbar(event)
                    is SnackbarEvent.Discard -> discardSnackbar(event.titleRes)
                }
            }
        }
    }
}
