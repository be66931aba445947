/*
 * Lets an order info item view find its icons, title and value text among itself and its
 * descendants. Each property read performs a new findViewById, so binding the same item repeatedly
 * repeats the search.
 */
package kotlinx.android.synthetic.main.item_order_details_info.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.item_order_details_info`, found by id under the receiver view. */
val View.order_info_item_icon: ImageView
    get() = findViewById(R.id.order_info_item_icon)

val View.order_info_item_title: TextView
    get() = findViewById(R.id.order_info_item_title)

val View.order_info_item_value: TextView
    get() = findViewById(R.id.order_info_item_value)

val View.order_info_value_icon: ImageView
    get() = findViewById(R.id.order_info_value_icon)
