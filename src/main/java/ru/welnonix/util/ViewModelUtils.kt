package ru.welnonix.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Lazily obtains a ViewModel scoped to the activity that hosts this view.
inline fun <reified Vm : ViewModel> View.activityViewModels(): Lazy<Vm> = lazy {
    val provider = ViewModelProvider(getActivity(this))
    // Returns the same Vm instance for every caller in this activity.
    provider.get(Vm::class.java)
}

/**
 * The activity that hosts the view, found through the wrappers of its context.
 */
fun getActivity(view: View): ComponentActivity {
    var context: Context? = view.context
    while (context is ContextWrapper) {
        if (context is ComponentActivity) return context
        context = context.baseContext
    }
    throw IllegalStateException("View is not attached to an activity")
}
