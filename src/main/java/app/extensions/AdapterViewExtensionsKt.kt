/*
 * Wraps AdapterView selection events in optional lambdas, so callers supply only the callbacks
 * they need.
 */
package app.extensions

import android.view.View
import android.widget.AdapterView

/**
 * Adds callbacks to onItemSelectedListener
 *
 * @param onItemSelected    int argument is position of selected item
 */
inline fun AdapterView<*>.setOnItemSelectedCallbacks(
    noinline onItemSelected: ((Int) -> Unit)? = null,
    noinline onNothingSelected: (() -> Unit)? = null
) {
    // This is an assignment, so a later call replaces the callbacks from an earlier one.
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Only the position is forwarded, and a null callback turns the event into a no-op.
            onItemSelected?.invoke(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            onNothingSelected?.invoke()
        }
    }
}
