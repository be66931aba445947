/*
 * Extends any View, so an item's root can find its category name, price, image and quantity
 * children. The search covers the view itself and its descendants and is repeated on every read.
 */
package kotlinx.android.synthetic.main.category_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.welnonix.R

/** Views of `R.layout.category_item`, found by id under the receiver view. */
val View.itemCategoryQuantity: TextView
    get() = findViewById(R.id.itemCategoryQuantity)

val View.itemCategoryImage: ImageView
    get() = findViewById(R.id.itemCategoryImage)

val View.itemCategoryPrice: TextView
    get() = findViewById(R.id.itemCategoryPrice)

val View.itemCategoryName: TextView
    get() = findViewById(R.id.itemCategoryName)
