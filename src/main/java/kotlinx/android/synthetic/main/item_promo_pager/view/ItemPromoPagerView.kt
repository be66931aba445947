package kotlinx.android.synthetic.main.item_promo_pager.view

import android.view.View
import android.widget.ImageView
import ru.welnonix.R

/** Views of `R.layout.item_promo_pager`, found by id under the receiver view. */
val View.promoPagerImage: ImageView
    get() = findViewById(R.id.promoPagerImage)
