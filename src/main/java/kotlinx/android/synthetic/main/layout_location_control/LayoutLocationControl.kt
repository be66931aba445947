/*
 * Typed getters for the location dialog's views. Each read searches the view tree again and caches
 * nothing. If the view under an id is of another class, the read throws ClassCastException.
 */
package kotlinx.android.synthetic.main.layout_location_control

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import ru.welnonix.util.view.NewSlideDownView
import ru.welnonix.R

/** Views of `R.layout.layout_location_control`, found by id in the activity's content. */
val Activity.slideDownView: NewSlideDownView
    get() = findViewById(R.id.slideDownView)

val Activity.locationDialogTitle: TextView
    get() = findViewById(R.id.locationDialogTitle)

val Activity.locationDialogDescription: TextView
    get() = findViewById(R.id.locationDialogDescription)

val Activity.locationOnButton: Button
    get() = findViewById(R.id.locationOnButton)

val Activity.locationCancelButton: Button
    get() = findViewById(R.id.locationCancelButton)

/**
 * A TextView rather than a Button, so callers get only TextView and View members.
 */
val Activity.locationDoNotAsk: TextView
    get() = findViewById(R.id.locationDoNotAsk)
