/*
 * Binds a list of story cards, each with a title and an image, and reports taps through the
 * listener given to the constructor. setItems replaces the whole list, while markStoryAsWatched
 * sets one item's flag in place and redraws only that row. Each holder turns the watched flag into
 * the enabled state of its views and picks its Glide request by whether the URL names a WebP file.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlinx.android.synthetic.main.item_main_story.view.*
import ru.welnonix.R
import java.util.Locale

class MainStoriesAdapter(val inflater: LayoutInflater, val listener: (promotionId: Long, id: Int) -> Unit) : RecyclerView.Adapter<MainStoriesAdapter.MainStoriesViewHolder>() {

    /**
     * Public and mutable, but changes made straight to it reach the RecyclerView only through a
     * later notify call.
     */
    val items = mutableListOf<MainStoriesItem>()

    override fun getItemCount(): Int = items.size

    fun markStoryAsWatched(position: Int) {
        // There is no bounds check, so a position outside 0 until items.size throws
        // IndexOutOfBoundsException.
        items[position].isWatched = true;
        notifyItemChanged(position)
    }

    fun setItems(items: List<MainStoriesItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MainStoriesViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            // The listener gets the item's id first and the bound position second.
            listener(items[position].id, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainStoriesViewHolder =
            MainStoriesViewHolder(inflater.inflate(R.layout.item_main_story, parent, false)).apply {
                itemView.storyImage.clipToOutline = true
            }

    class MainStoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: MainStoriesItem) {
            itemView.storyText.apply {
                text = item.title // TODO может добавить ифку
                // Watched stories are drawn in the disabled state of the text and background
                // views.
                isEnabled = !item.isWatched
            }
            itemView.backgroundView.isEnabled = !item.isWatched

            loadImage(item.imgUrl)
        }

        private fun loadImage(imgUrl: String) {
            // The match ignores case and can fall anywhere in the string, so both "a.WEBP" and
            // "a.webp?size=1" take this branch.
            if (imgUrl.lowercase(Locale.getDefault()).contains(".webp")) {
                // The same CenterCrop is used for static bitmaps and, through
                // WebpDrawableTransformation, for animated WebP drawables. optionalTransform skips
                // a resource type it cannot transform instead of failing.
                val zeroTransformation = CenterCrop()
                Glide.with(itemView)
                    .load(imgUrl)
                    .optionalTransform(zeroTransformation)
                    .optionalTransform(
                        WebpDrawable::class.java,
                        WebpDrawableTransformation(zeroTransformation)
                    )
                    .placeholder(R.drawable.ic_stub_menu)
                    .into(itemView.storyImage)
            } else {
                Glide.with(itemView)
                    .load(imgUrl)
                    .placeholder(R.drawable.ic_stub_menu)
                    .into(itemView.storyImage)
            }
        }
    }

    data class MainStoriesItem(
            val id: Long,
            val imgUrl: String,
            val title: String,
            var isWatched: Boolean
    )
}
