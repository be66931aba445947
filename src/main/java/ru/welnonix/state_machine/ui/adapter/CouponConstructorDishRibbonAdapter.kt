/*
 * Shows a ribbon of dish cards: each row loads the dish image from its URL and shows its title,
 * and a tap passes the dish id to OnDishClickListener. Each row's width is taken from the screen
 * width using CELLS_ON_SCREEN when the holder is created. setData runs DiffUtil on the computation
 * scheduler, then applies the result on the main thread, replacing items at that point. Rx work
 * from diffs and click timers all goes into the caller's CompositeDisposable.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import ru.welnonix.R
import ru.welnonix.domain.model.common.IId
import ru.welnonix.state_machine.ui.adapter.diff.DishDiffCallback
import ru.welnonix.state_machine.view_dto.DishDto
import ru.welnonix.util.Logger2
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

class CouponConstructorDishRibbonAdapter(private val context: Context, val listener: OnDishClickListener, private val disposable: io.reactivex.disposables.CompositeDisposable)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TAG = "CouponConstructorDishRibbonAdapter"
        /**
         * Ratio passed to ViewUtil.getScreenWidthByRatio to size each row's width.
         */
        private const val CELLS_ON_SCREEN = 2.7f
    }

    /**
     * Replaced only in the diff callback on the main thread, just before the updates are
     * dispatched, so getItemCount matches what the RecyclerView was told.
     */
    private var items: List<DishDto> = mutableListOf()

    /**
     * Latest diff subscription. setData removes it from the CompositeDisposable, which also
     * disposes it, so an older diff cannot be applied after a newer one.
     */
    private var pendingDiff: io.reactivex.disposables.Disposable? = null

    interface OnDishClickListener {
        fun onDishClick(id: IId)
    }

    class DishRibbonItemViewHolder(
            context: Context?,
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.imageView) @JvmField var imageView: ImageView? = null
        @BindView(R.id.titleText) @JvmField var titleTextView: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
            // Set once per holder when it is created, not on every bind.
            itemView.layoutParams.width = ViewUtil.getScreenWidthByRatio(context, CELLS_ON_SCREEN)
        }

        /**
         * If the image fails to load, R.drawable.product_stub is shown instead.
         */
        fun bind(context: Context?, item: DishDto) {
            val builder = LoadImageUtil.builder(context)
            builder.load(ImageUrlSource(item.imageUrl))
            builder.setErrorResource(R.drawable.product_stub)
            builder.setDefaultPlaceholder()
            builder.into(imageView)

            titleTextView!!.text = item.title
        }

        fun clear() {
            titleTextView!!.text = ""
            // Drops the image so a reused row does not show the previous dish while the next image
            // loads.
            imageView!!.setImageDrawable(null)
        }
    }

    private fun getItem(position: Int): DishDto {
        return items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DishRibbonItemViewHolder).bind(context, getItem(position))
        val v = holder.itemView
        // The id is captured at bind time; a later rebind of this row sets a new listener with its
        // own id.
        val id =  getItem(position).id
        holder.itemView.setOnClickListener {
            // Ignore repeated taps for a second after a click
            v.setClickable(false)
            // Example: a tap at t=0 disables the row and the timer enables it again at t=1s. The
            // timer emits on the computation scheduler by default, so observeOn moves setClickable
            // back to the main thread.
            disposable.add(Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe{ v.setClickable(true) })
            listener.onDishClick(id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DishRibbonItemViewHolder(
                context,
                LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item__dish_ribbon, parent, false)
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as DishRibbonItemViewHolder).clear()
    }

    fun setData(newItems: List<DishDto>) {
        pendingDiff?.let { disposable.remove(it) }
        // The old side is the list last applied. Because items changes only in the callback, a
        // cancelled earlier diff still leaves it correct.
        val diffCallback = DishDiffCallback(items, newItems)

        // calculateDiff runs off the main thread; if it fails, the error is logged and the list
        // stays as it was.
        disposable.add(
                Observable
                        .just(diffCallback)
                        .map { DiffUtil.calculateDiff(it!!) }
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { diffResult: DiffUtil.DiffResult ->
                                    this.items = newItems
                                    // items must already hold newItems here, because the
                                    // dispatched updates cause binds that read getItem.
                                    diffResult.dispatchUpdatesTo(this)
                                },
                                { Logger2.e(it) }
                        )
                        .also { pendingDiff = it }
        )
    }
}
