package kotlinx.android.synthetic.main.view_active_orders.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

/** Views of `R.layout.view_active_orders`, found by id under the view. */
val View.recyclerView: RecyclerView
    get() = findViewById(R.id.recyclerView)
