/*
 * Gives any Activity typed shortcuts to the dish layout's section containers and dividers. Each
 * getter repeats findViewById on every read, so it finds a view only when that id is in the
 * activity's window.
 */
package kotlinx.android.synthetic.main.activity_dish_new

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import ru.welnonix.R

/** Views of `R.layout.activity_dish_new`, found by id in the activity's content. */
val Activity.description_layout: LinearLayout
    get() = findViewById(R.id.description_layout)

val Activity.composition_layout: LinearLayout
    get() = findViewById(R.id.composition_layout)

val Activity.nutritional_value_layout: LinearLayout
    get() = findViewById(R.id.nutritional_value_layout)

/**
 * The dividers and the status bar view are typed as plain View, so only View members are reachable
 * without a cast.
 */
val Activity.dish_composition_divider: View
    get() = findViewById(R.id.dish_composition_divider)

val Activity.dish_description_divider: View
    get() = findViewById(R.id.dish_description_divider)

val Activity.dish_detail_status_bar: View
    get() = findViewById(R.id.dish_detail_status_bar)
