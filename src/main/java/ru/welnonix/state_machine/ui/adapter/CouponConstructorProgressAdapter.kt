/*
 * Feeds a horizontal RecyclerView with progress cells. setData runs modifyDataSet, which works out
 * each item's left and right line types from its neighbours and pads the list with empty items; it
 * then swaps the stored list and dispatches a DiffUtil result. Cell sizes and alpha values are
 * read once from resources at construction and shared by every view holder, and each holder's
 * layout is chosen by the item's type. The count of leading empty cells is kept in
 * shiftPositionByEmptyCell, which the position helpers and onItemClick use to convert between
 * caller positions and adapter positions. After each tap, clicks on that cell are blocked for one
 * second.
 */
package ru.welnonix.state_machine.ui.adapter

import android.content.Context
import android.util.TypedValue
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

import java.util.concurrent.TimeUnit

import ru.welnonix.R
import ru.welnonix.state_machine.ui.adapter.diff.ProgressDiffCallback
import ru.welnonix.state_machine.view_dto.ProgressItem
import ru.welnonix.util.ViewUtil
import image.loader.ImageRequest as ImageUrlSource
import ru.welnonix.util.images.LoadImageUtil

/**
 * context is kept for resource lookups and image loading in every holder; when listener is null,
 * clicks are accepted but reported to nobody.
 */
class CouponConstructorProgressAdapter(private val context: Context, private val listener: OnItemClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the padded list, empty cells included; every position-based method indexes this list
     * directly.
     */
    private val items = mutableListOf<ProgressItem>()
    /**
     * Multiplies cellWidth for type-1 cells, both for their layout width and for their scroll
     * shift.
     */
    private var selectedZoom = 0f //величина увеличения текущей ячейки

    /**
     * Taken from ViewUtil.getScreenWidthByRatio with CELLS_ON_SCREEN, in pixels.
     */
    private var cellWidth: Int = 0
    /**
     * Pixel width read from a dimen resource; it is only used for the scroll shift of type-3
     * cells.
     */
    private var cellMoreTastyWidth: Int = 0
    private var cellHeight: Int = 0

    private var ordinaryRatio = 0f    // отношение ширины ячейки к высоте
    private val enableAlpha = 1f    // коэффициент прозрачности для активной ячейки лесенки и её линий
    private var disableAlpha = 0f    // коэффициент прозрачности для неактивной ячейки лесенки и её линий
    /**
     * Adapter index of the first item after the leading empties and preselected cells; ordinary
     * cells number themselves from it, so the cell at this index shows "1".
     */
    private var firstEnabledPosition: Int = 0

    private var shiftPositionByEmptyCell = 0  // сдвиг данных: количество пустых элементов, добавленных в начало списка

    // вычисляет базовые размеры ячеек
    init {
        // Must run before any holder is created, because holders size their root views from these
        // values in their init blocks.
        calculateBaseUIDimensions(context)
    }

    /**
     * One TypedValue is reused for every lookup; getValue with resolveRefs true follows
     * references, floats are read raw, and the dimension is converted to pixels with the display
     * metrics and rounded to the nearest pixel.
     */
    private fun calculateBaseUIDimensions(context: Context) {
        val typedValue = TypedValue()
        context.resources.getValue(R.dimen.coupon_constructor_progress_bar_selected_width_zoom, typedValue, true)
        selectedZoom = typedValue.float
        context.resources.getValue(R.dimen.coupon_constructor_progress_bar_cell_ratio, typedValue, true)
        ordinaryRatio = typedValue.float
        context.resources.getValue(R.dimen.coupon_constructor_progress_bar_disable_alpha, typedValue, true)
        disableAlpha = typedValue.float

        cellWidth = ViewUtil.getScreenWidthByRatio(context, CELLS_ON_SCREEN)
        context.resources.getValue(R.dimen.coupon_constructor_progress_bar_more_tasty_width, typedValue, true)
        cellMoreTastyWidth = Math.round(typedValue.getDimension(context.resources.displayMetrics))
    }

    /* Вычисляет тип линии слева от ячейки с индексом position по предыдущей ячейке и пишет в лист items */
    private fun calculateLeftLineType(items: MutableList<ProgressItem>, position: Int) {
        // первый элемент: слева линии нет
        if (position == 0) {
            // The first item has no left neighbour, so its left line is hidden (2).
            items[position].leftLineType = 2
        } else if (position > 0 && position < items.size) {
            // The type of the previous item decides the line. Preselected (0) gives a solid line
            // and current (1) hides it. Types 2 to 5 give a solid line only if both items are
            // enabled, otherwise a semi-transparent one (1). Any other type hides it. Example:
            // previous type 2 enabled, current disabled, gives 1.
            val typePrev = items[position - 1].type
            val isEnabledItemPrev = items[position - 1].isEnabled
            val isEnabledItemCurrent = items[position].isEnabled
            when (typePrev) {
                0 -> items[position].leftLineType = 0
                1 -> items[position].leftLineType = 2
                2, 3, 4, 5 -> {
                    val isEnable = isEnabledItemPrev && isEnabledItemCurrent
                    items[position].leftLineType = if (isEnable) 0 else 1
                }
                else -> items[position].leftLineType = 2
            }
        }
    }

    /* Вычисляет тип линии справа от ячейки с заданным индексом position и пишет в лист items */
    private fun calculateRightLineType(items: MutableList<ProgressItem>, position: Int) {
        // The last item has no right neighbour, so its right line is hidden; padding is added only
        // after all line types are set, so empty cells never count as neighbours.
        if (position == items.size - 1) {
            items[position].rightLineType = 2
        } else if (position >= 0 && position < items.size - 1) {
            // Mirrors the left-line rule using the next item; example: current enabled, next type
            // 3 enabled, gives 0, a solid line.
            val typeNext = items[position + 1].type
            val isEnabledItemNext = items[position + 1].isEnabled
            val isEnabledItemCurrent = items[position].isEnabled
            when (typeNext) {
                0 -> items[position].rightLineType = 0
                1 -> items[position].rightLineType = 2
                2, 3, 4, 5 -> {
                    val isEnable = isEnabledItemNext && isEnabledItemCurrent
                    items[position].rightLineType = if (isEnable) 0 else 1
                }
                else -> items[position].rightLineType = 2
            }
        }
    }

    private fun getItem(position: Int): ProgressItem {
        return items[position]
    }

    /* Функция делает преобразование переданных данных в формат для загрузки:
   просчитываются типы линий каждого элемента переданного массива,
   затем данные в начале и в конце массива дополняются пустыми элементами */
    private fun modifyDataSet(items: MutableList<ProgressItem>) {
        // Mutates the passed list in place, and setData relies on that; preselected items are
        // those of type 0.
        var preselectedItemCount = 0

        // On empty input nothing is padded, and firstEnabledPosition and shiftPositionByEmptyCell
        // keep their previous values.
        if (items.isEmpty()) {
            return
        }

        // Both line types are computed on the unpadded list in a single pass.
        for (index: Int in 0 until items.size) {
            if (items[index].type == 0) {
                preselectedItemCount++
            }
            calculateRightLineType(items, index)
            calculateLeftLineType(items, index)
        }

        // начало списка дополняется пустыми элементами до двух, конец — двумя пустыми элементами
        val repeatCountEmptyFirst = if (preselectedItemCount <= 2) 2 - preselectedItemCount else 0
        val repeatCountEmptyLast = 2

        // Examples: 0 preselected items gives 2 leading empties, 1 gives 1, and 3 or more give
        // none; two trailing empties are always added to non-empty input.
        for (i in 0 until repeatCountEmptyFirst) {
            items.add(0, ProgressItem.empty())
        }
        for (i in 0 until repeatCountEmptyLast) {
            items.add(ProgressItem.empty())
        }

        // Both branches equal preselectedItemCount plus the leading empties, e.g. 1 preselected
        // plus 1 empty gives index 2, and 3 preselected give index 3.
        firstEnabledPosition = if (repeatCountEmptyFirst > 0) {
            preselectedItemCount + repeatCountEmptyFirst
        } else {
            preselectedItemCount
        }

        // repeatCountEmptyFirst is never negative, so this is simply the number of leading
        // empties.
        shiftPositionByEmptyCell = Math.max(0, repeatCountEmptyFirst)
    }

    /* Трансформирует размер текущей ячейки */
    private fun transformCurrentCellWidth(itemView: View) {
        // Example: cellWidth 200 and zoom 1.5 give a width of 300; it is set in the holder's init,
        // before the first layout.
        itemView.layoutParams.width = Math.round(cellWidth * selectedZoom)
    }

    // тип линии: 0 — видимая, 1 — полупрозрачная, 2 — невидимая
    private fun transformLineByType(view: View?, type: Int) {
        // The !! throws if the view is null. INVISIBLE keeps the line's layout space, so cell
        // geometry does not shift. Alpha is reset on each bind, so a recycled view never keeps a
        // stale transparency.
        view!!.visibility = if (type == 2) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        view.alpha = if (type == 1) {
            disableAlpha
        } else {
            enableAlpha
        }
    }

    /* Трансформирует размер ячейки */
    private fun transformOrdinaryCellWidth(itemView: View) {
        // Sets the width of ordinary, extra, preselected and empty cells, so they all share
        // cellWidth.
        itemView.layoutParams.width = cellWidth
        cellHeight = itemView.layoutParams.height
    }

    /* Трансформирует высоту ячейки upsale */
    private fun transformUpsaleCellDimension(itemView: View) {
        // Only the height changes: cellWidth divided by the width-to-height ratio, rounded; e.g.
        // 200 / 0.8 gives 250.
        itemView.layoutParams.height = cellWidth.toFloat().div(ordinaryRatio).let { Math.round(it) }
    }

    /* Вернёт элемент по позиции с учётом сдвига на пустые элементы или null, если позиция вне списка */
    fun getItemAtRealPosition(position: Int): ProgressItem? {
        // Positions past the end are clamped inside getRealItemPosition, so null comes only from
        // negative results or an empty list.
        val realPosition = getRealItemPosition(position)
        return if (realPosition in items.indices) {
            items[realPosition]
        } else null
    }

    override fun getItemCount() = items.size

    /**
     * The item type is used as the view type, so onCreateViewHolder receives it unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * Adds the leading-empty shift, then clamps to size - 1 - CENTRE_CELL_POSITION. Example with
     * shift 2 and 10 items: position 3 gives 5, and position 7 gives 9, which is clamped to 7, the
     * last real item before the two trailing empties.
     */
    fun getRealItemPosition(position: Int): Int {
        val pos = (position + shiftPositionByEmptyCell).let {
            if (it >= items.size - CENTRE_CELL_POSITION) {
                items.size - 1 - CENTRE_CELL_POSITION
            } else {
                it
            }
        }
        return pos
    }

    // возвращает величину, на которую надо сдвиснуть рецайклер, чтобы получить сдвиг на позицию, указанную, как аргумент
    fun getScrollShiftAtRealPosition(pos: Int): Int {
        // Returns half the width of the target cell. Type 1 uses the zoomed width, e.g. 200 * 1.5
        // / 2 = 150. Type 3 uses half of cellMoreTastyWidth, other types half of cellWidth. An
        // out-of-range position gives 0.
        val realPosition = getRealItemPosition(pos)
        if (realPosition in items.indices) {
            val type = items[realPosition].type
            return when (type) {
                1 -> Math.round(cellWidth * selectedZoom / 2)
                3 -> cellMoreTastyWidth / 2
                else -> cellWidth / 2
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder built in onCreateViewHolder extends
        // ProgressViewHolder.
        val progressHolder = holder as ProgressViewHolder
        val item = getItem(position)
        // The adapter position is passed so that ordinary cells can compute their displayed
        // number.
        progressHolder.bind(context, item, position)
    }

    // типы: 0 — предвыбранный, 1 — текущий, 2 — обычный, 3 — upsale, 4 и 5 — дополнительные, остальные — пустые
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each holder sizes its root view in its init, so sizing happens once per created view,
        // not on every bind.
        return when (viewType) {
            0 -> ProgressPreselectedItemViewHolder(
                context, LayoutInflater.from(parent.context).inflate(R.layout.coupon_constructor_progress_item_preselected, parent, false)
            )
            1 -> ProgressCurrentItemViewHolder(
                context, LayoutInflater.from(parent.context).inflate(R.layout.coupon_constructor_progress_item_current, parent, false)
            )
            2 -> ProgressOrdinaryItemViewHolder(
                context, LayoutInflater.from(parent.context).inflate(R.layout.coupon_constructor_progress_item_ordinary, parent, false)
            )
            4, 5 -> {
                ProgressExtraItemViewHolder(
                    context, LayoutInflater.from(parent.context).inflate(R.layout.coupon_constructor_progress_item_extra, parent, false)
                )
            }
            3 -> UpsaleItemViewHolder(
                context, LayoutInflater.from(parent.context).inflate(R.layout.coupon_constructor_progress_item_upsale, parent, false)
            )
            else -> EmptyItemViewHolder(
                context, LayoutInflater.from(parent.context).inflate(R.layout.coupon_constructor_progress_item_empty, parent, false)
            )
        }
    }

    protected fun onItemClick(position: Int) {
        // Enabled items other than preselected and upsale are clickable, and type 5 is clickable
        // even when disabled. The reported position drops the leading empties, e.g. shift 1 and
        // adapter position 3 report 2.
        if ((items[position].isEnabled && items[position].type != 0 && items[position].type != 3)
            || items[position].type == 5
        ) {
            listener?.onPositionClicked(position - shiftPositionByEmptyCell)
        }
    }

    /**
     * Lets each holder clear its image or text before the view is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as ProgressViewHolder).recycle()
    }

    /**
     * newItems is padded in place and then copied, so the caller's list is changed too.
     */
    fun setData(newItems: MutableList<ProgressItem>) {
        modifyDataSet(newItems)

        // The diff must be computed before clear(), because the callback receives this.items
        // itself and would otherwise compare against an empty list.
        val diff = DiffUtil.calculateDiff(ProgressDiffCallback(this.items, newItems))

        this.items.clear()
        this.items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Receives positions without the leading empty cells, i.e. indexes into the list the caller
     * passed to setData.
     */
    interface OnItemClickListener {
        fun onPositionClicked(position: Int)
    }

    /**
     * Each holder registers itself as the click listener of its root view.
     */
    abstract inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Clicks are re-enabled after one second; Observable.timer emits on RxJava's
            // computation scheduler by default, so the reset is posted back to the view's thread.
            itemView.isClickable = false // Защита от повторных нажатий
            Observable.timer(1, TimeUnit.SECONDS)
                .subscribe {
                    itemView.post { itemView.isClickable = true } //Отпускаем кнопку через задержку в 1 секунду
                }
            // NO_POSITION is returned while the holder is being removed or before layout, so the
            // tap is ignored then.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick(adapterPosition)
            }
        }

        abstract fun bind(context: Context?, item: ProgressItem, position: Int)

        abstract fun recycle()
    }

    /**
     * Keeps an ordinary cell's width so the padding occupies real space at both ends; it has
     * nothing to bind or clear.
     */
    inner class EmptyItemViewHolder(context: Context?, itemView: View) : ProgressViewHolder(itemView) {

        init {
            ButterKnife.bind(this, itemView)
            transformOrdinaryCellWidth(itemView)
        }

        override fun bind(context: Context?, item: ProgressItem, position: Int) {}

        override fun recycle() {}

    }

    /**
     * Only the height is recomputed from the ratio; the point and title dim when disabled, and
     * only the left line is drawn.
     */
    inner class UpsaleItemViewHolder(context: Context?, itemView: View) : ProgressViewHolder(itemView) {

        private var leftLine: View = itemView.findViewById(R.id.challengeDetailRewardTv)
        private var point: View = itemView.findViewById(R.id.challengeDetailReward)
        private var title: View = itemView.findViewById(R.id.challengeDishContainer)

        init {
            ButterKnife.bind(this, itemView)
            transformUpsaleCellDimension(itemView)
        }

        override fun bind(context: Context?, item: ProgressItem, position: Int) {
            point.alpha = if (item.isEnabled) enableAlpha else disableAlpha
            title.alpha = if (item.isEnabled) enableAlpha else disableAlpha
            transformLineByType(leftLine, item.leftLineType)
        }

        override fun recycle() {}

    }


    /**
     * Shows the item image with a placeholder and both connecting lines; it is never dimmed.
     */
    inner class ProgressPreselectedItemViewHolder(context: Context?, itemView: View) : ProgressViewHolder(itemView) {

        @BindView(R.id.challengeDetailProgress)
        @JvmField
        var imageView: ImageView? = null

        @BindView(R.id.challengeDetailRewardTv)
        @JvmField
        var leftLine: View? = null

        @BindView(R.id.challengeDetailRewardValue)
        @JvmField
        var rightLine: View? = null

        init {
            ButterKnife.bind(this, itemView)
            transformOrdinaryCellWidth(itemView)
        }

        override fun bind(context: Context?, item: ProgressItem, position: Int) {
            // An error resource and the default placeholder are set before into() is called.
            val imageLoader = LoadImageUtil.builder(context)
            imageLoader.load(ImageUrlSource(item.imageUrl))
            imageLoader.setErrorResource(R.drawable.ic_coupon_constructor_placeholder)
            imageLoader.setDefaultPlaceholder()
            imageLoader.into(imageView)
            transformLineByType(leftLine, item.leftLineType)
            transformLineByType(rightLine, item.rightLineType)
        }

        /**
         * Clears the image so a reused view does not briefly show the previous item's picture.
         */
        override fun recycle() {
            imageView!!.setImageDrawable(null)
        }

    }

    /**
     * Widened by selectedZoom in init; it draws no lines and is never dimmed.
     */
    inner class ProgressCurrentItemViewHolder(context: Context?, itemView: View) : ProgressViewHolder(itemView) {

        @BindView(R.id.challengeDetailScroll)
        @JvmField
        var imageView: ImageView? = null

        init {
            ButterKnife.bind(this, itemView)
            transformCurrentCellWidth(itemView)
        }

        override fun bind(context: Context?, item: ProgressItem, position: Int) {
            val imageLoader = LoadImageUtil.builder(context)
            imageLoader.load(ImageUrlSource(item.imageUrl))
            imageLoader.setErrorResource(R.drawable.ic_coupon_constructor_placeholder)
            imageLoader.setDefaultPlaceholder()
            imageLoader.into(imageView)
        }

        override fun recycle() {
            imageView!!.setImageDrawable(null)
        }

    }

    /**
     * Shows the image, point, both lines and a sequence number; the image and point dim when the
     * item is disabled.
     */
    inner class ProgressOrdinaryItemViewHolder(context: Context?, itemView: View) : ProgressViewHolder(itemView) {

        @BindView(R.id.challengeDetailProgress)
        @JvmField
        var imageView: ImageView? = null

        @BindView(R.id.challengeDetailReward)
        @JvmField
        var point: View? = null

        @BindView(R.id.challengeDetailRewardValueTv)
        @JvmField
        var number: TextView? = null

        @BindView(R.id.challengeDetailRewardTv)
        @JvmField
        var leftLine: View? = null

        @BindView(R.id.challengeDetailRewardValue)
        @JvmField
        var rightLine: View? = null

        init {
            ButterKnife.bind(this, itemView)
            transformOrdinaryCellWidth(itemView)
        }

        override fun bind(context: Context?, item: ProgressItem, position: Int) {
            val imageLoader = LoadImageUtil.builder(context)
            imageLoader.load(ImageUrlSource(item.imageUrl))
            imageLoader.setErrorResource(R.drawable.ic_coupon_constructor_placeholder)
            imageLoader.setDefaultPlaceholder()
            imageLoader.into(this.imageView)
            transformLineByType(leftLine, item.leftLineType)
            transformLineByType(rightLine, item.rightLineType)
            imageView!!.alpha = if (item.isEnabled) enableAlpha else disableAlpha
            point!!.alpha = if (item.isEnabled) enableAlpha else disableAlpha
            // Example: firstEnabledPosition 2 and position 4 give "3".
            number!!.text = (position - firstEnabledPosition + 1).toString()
        }

        override fun recycle() {
            // Clears both the number and the image so neither leaks into the next bound item.
            number!!.text = ""
            imageView!!.setImageDrawable(null)
        }

    }

    /**
     * Like the ordinary cell but without a number, and dimming follows the type instead of
     * isEnabled.
     */
    inner class ProgressExtraItemViewHolder(context: Context?, itemView: View) : ProgressViewHolder(itemView) {

        @BindView(R.id.challengeDetailProgress)
        @JvmField
        var imageView: ImageView? = null

        @BindView(R.id.challengeDetailReward)
        @JvmField
        var point: View? = null

        @BindView(R.id.challengeDetailRewardTv)
        @JvmField
        var leftLine: View? = null

        @BindView(R.id.challengeDetailRewardValue)
        @JvmField
        var rightLine: View? = null

        init {
            ButterKnife.bind(this, itemView)
            transformOrdinaryCellWidth(itemView)
        }

        override fun bind(context: Context?, item: ProgressItem, position: Int) {
            val imageLoader = LoadImageUtil.builder(context)
            imageLoader.load(ImageUrlSource(item.imageUrl))
            imageLoader.setErrorResource(R.drawable.ic_coupon_constructor_placeholder)
            imageLoader.setDefaultPlaceholder()
            imageLoader.into(this.imageView)
            transformLineByType(leftLine, item.leftLineType)
            transformLineByType(rightLine, item.rightLineType)
            // Type 4 is fully opaque and type 5 always dimmed, whatever isEnabled says.
            point!!.alpha = if (item.type == 4) enableAlpha else disableAlpha
            imageView!!.alpha = if (item.type == 4) enableAlpha else disableAlpha
        }

        override fun recycle() {
            imageView!!.setImageDrawable(null)
        }

    }

    companion object {
        private const val TAG = "CouponConstructorProgressAdapter"
        /**
         * Passed to ViewUtil.getScreenWidthByRatio when cellWidth is computed.
         */
        @JvmField
        val CELLS_ON_SCREEN = 5f
        /**
         * Equals the number of trailing empty cells; getRealItemPosition clamps with it so a
         * scroll target never lands on padding.
         */
        const val CENTRE_CELL_POSITION = 2
    }

}
