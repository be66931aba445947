/*
 * Adapter controller that turns each Application into a row showing a round icon and its label,
 * and reports taps through onAppClicked. Rows are identified by Application.id.
 */
package ru.welnonix.feature.navigation.controller

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import app.ui.binding.IconTextItemBinding2
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class AppController(
    val onAppClicked: (Application) -> Unit,
) : BindableItemController<Application, AppController.Holder>() {

    override fun getItemId(data: Application): Any = data.id

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent = parent)
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<Application>(parent, R.layout.controller_application) {

        private val itemBinding by viewBinding(IconTextItemBinding2::bind)

        override fun bind(data: Application) {
            // The listener is set again on every bind so that a recycled row reports the
            // Application it currently shows.
            itemBinding.root.setOnClickListener {
                onAppClicked(data)
            }
            // The icon drawable is cropped to a circle before it is displayed.
            Glide.with(itemBinding.iconView)
                .load(data.icon)
                .transform(CircleCrop())
                .into(itemBinding.iconView)
            itemBinding.labelText.text = data.name
        }
    }
}
