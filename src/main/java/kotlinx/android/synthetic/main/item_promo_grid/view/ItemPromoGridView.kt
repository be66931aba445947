package kotlinx.android.synthetic.main.item_promo_grid.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.item_promo_grid`, found by id under the receiver view. */
val View.gridItemPromoImage: ImageView
    get() = findViewById(R.id.gridItemPromoImage)

val View.gridItemPromoName: TextView
    get() = findViewById(R.id.gridItemPromoName)
