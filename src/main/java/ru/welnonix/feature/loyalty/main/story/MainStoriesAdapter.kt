/*
 * A RecyclerView adapter that shows a list of story previews and reports taps on them. setItems
 * replaces the whole list. markWatched flips one entry's isWatched flag and redraws only that row.
 * Each bind sets the title, disables the title and border for watched stories, and loads the
 * preview through Glide with a placeholder. For URLs containing ".webp", a circle crop is applied
 * to both static and animated frames. A tap passes the item's id and position to the constructor's
 * listener.
 */
package ru.welnonix.feature.loyalty.main.story

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.ViewTarget
import java.util.Locale
import ru.welnonix.R
import ru.welnonix.databinding.ItemMainStoryBinding

class MainStoriesAdapter(
    private val inflater: LayoutInflater,
    private val listener: (id: Long, position: Int) -> Unit,
) : RecyclerView.Adapter<MainStoriesAdapter.MainStoriesViewHolder>() {

    /**
     * The entries are the caller's own objects, so markWatched's change to isWatched is also
     * visible through the list passed to setItems.
     */
    private val items = mutableListOf<MainStoriesItem>()

    data class MainStoriesItem(
        val id: Long,
        val imgUrl: String,
        val title: String,
        var isWatched: Boolean,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainStoriesViewHolder {
        return MainStoriesViewHolder(inflater.inflate(R.layout.item_main_story, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MainStoriesViewHolder, position: Int) {
        bindItem(holder, position)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<MainStoriesItem>) {
        this.items.clear()
        this.items.addAll(list)
        // The whole list is redrawn because the new contents may share nothing with the old ones.
        notifyDataSetChanged()
    }

    fun markWatched(itemPosition: Int) {
        // itemPosition must be in 0 until itemCount, or the list lookup throws.
        items[itemPosition].isWatched = true
        notifyItemChanged(itemPosition)
    }

    private fun bindItem(holder: MainStoriesViewHolder, position: Int) {
        holder.bind(items[position])
        // The click reports the position this holder was bound at, and onItemClick reads the id
        // from items at the moment of the tap.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    private fun onItemClick(itemPosition: Int) {
        listener.invoke(
            items[itemPosition].id,
            itemPosition
        )
    }

    class MainStoriesViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemMainStoryBinding by viewBinding(ItemMainStoryBinding::bind)

        init {
            // The preview image is clipped to its view's outline, so the image follows the
            // background shape.
            binding.ivPreview.clipToOutline = true
        }

        /**
         * Returns the Glide target, which onBindViewHolder does not use.
         */
        fun bind(item: MainStoriesItem): ViewTarget<ImageView, Drawable> {
            return with(binding) {
                tvTitle.text = item.title
                // Watched stories disable the title and the border, so state-dependent colours or
                // drawables show them differently. For example, isWatched = true gives isEnabled =
                // false.
                tvTitle.isEnabled = !item.isWatched
                storyBorder.isEnabled = !item.isWatched
                loadImage(item.imgUrl)
            }
        }

        private fun loadImage(imgUrl: String): ViewTarget<ImageView, Drawable> {
            // This is a case-insensitive substring test, so "A.WEBP?size=2" matches as well as
            // "a.webp".
            if (imgUrl.lowercase(Locale.getDefault()).contains(".webp")) {
                // the same bitmap transformation is applied to static and animated webp frames
                val bitmapTransformation = CircleCrop()
                return Glide.with(itemView).load(imgUrl)
                    .optionalTransform(bitmapTransformation)
                    .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(bitmapTransformation))
                    .placeholder(R.drawable.ic_story_placeholder)
                    .into(binding.ivPreview)
            } else {
                // Other formats load without a crop.
                return Glide.with(itemView).load(imgUrl)
                    .placeholder(R.drawable.ic_story_placeholder)
                    .into(binding.ivPreview)
            }
        }
    }
}
