package kotlinx.android.synthetic.main.view_active_order_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.view_active_order_list_item`, found by id under the view. */
val View.statusIv: ImageView
    get() = findViewById(R.id.statusIv)

val View.statusTv: TextView
    get() = findViewById(R.id.statusTv)

val View.pinQueueTv: TextView
    get() = findViewById(R.id.pinQueueTv)
