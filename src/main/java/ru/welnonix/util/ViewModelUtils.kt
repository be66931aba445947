package ru.welnonix.util

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Lazily obtains a ViewModel scoped to the activity that hosts this view.
inline fun <reified Vm : ViewModel> View.activityViewModels(): Lazy<Vm> = lazy {
    val provider = ViewModelProvider(getActivity(this))
    // Returns the same Vm instance for every caller in this activity.
    provider.get(Vm::class.java)
}
