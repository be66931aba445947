package ru.welnonix.common.ui.view_provider

import android.view.View

/**
 * A screen that hands out its root view, for messages shown over it (snackbars, alerts). A
 * fragment implements it with its own getView(): null before the view is created or after it
 * is destroyed.
 */
interface ViewProvider {

    fun getView(): View?
}
