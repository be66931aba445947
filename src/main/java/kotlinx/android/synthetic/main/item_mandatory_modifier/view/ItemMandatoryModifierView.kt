package kotlinx.android.synthetic.main.item_mandatory_modifier.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R

/** Views of `R.layout.item_mandatory_modifier`, found by id under the receiver view. */
val View.itemMandatoryModifierName: TextView
    get() = findViewById(R.id.itemMandatoryModifierName)

val View.itemMandatoryModifierRecycler: RecyclerView
    get() = findViewById(R.id.itemMandatoryModifierRecycler)
