/*
 * Shows the crown-balance loyalty screen: a header with the balance, then the coupon dishes that
 * cost crowns, plus a basket widget. On view creation the fragment reads its launch flag and
 * passes it to the presenter, which then drives the screen through the show and update callbacks.
 * showInfo builds a new adapter each time. The adapter puts the header at position 0, so each
 * coupon sits one row later than its index in the list. A click on a coupon reaches the presenter
 * only when the balance covers the price, and openCouponScreen passes the request on to the host
 * activity.
 */
package ru.welnonix.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import moxy.presenter.InjectPresenter
import ru.welnonix.R
import ru.welnonix.util.extension.getStatusBarHeight
import ru.welnonix.extension.setVisible
import ru.welnonix.model.api.api_impl.KingClubCouponDish
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.other.DeliveryOrderType
import ru.welnonix.mvp.presenter.MainScreenLoyaltyDetailedPresenter
import ru.welnonix.mvp.view.MainLoyaltyDetailedView
import ru.welnonix.ui.fragment.base.BaseFragment2
import ru.welnonix.util.ModelUtil

class MainLoyaltyDetailedFragment : BaseFragment2(), MainLoyaltyDetailedView {

    @InjectPresenter
    lateinit var presenter: MainScreenLoyaltyDetailedPresenter

    companion object {
        const val TAG = "MainLoyaltyDetailedFragment"
        const val IS_FROM_BASKET = "$TAG.IS_FROM_BASKET"

        /**
         * The flag goes into the fragment arguments rather than a field, so the framework restores
         * it when the fragment is recreated.
         */
        fun newInstance(isFromBasket: Boolean): MainLoyaltyDetailedFragment {
            val fragment = MainLoyaltyDetailedFragment()
            val args = Bundle()
            args.putBoolean(IS_FROM_BASKET, isFromBasket)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * openCouponScreen casts the activity with as?, so a host that does not implement this makes
     * the call do nothing.
     */
    interface CouponDetailListener { //Реализуется активити, которая показывает экран купона
        fun showCouponDetail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_main_loyalty_detailed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the stub to the status bar height so the screen content starts below the status
        // bar.
        requireView().findViewById<View>(R.id.statusBarStubMain).layoutParams.height = requireActivity().getStatusBarHeight()

        //Кнопка назад
        requireView().findViewById<ImageView>(R.id.backBtn).setOnClickListener { requireActivity().onBackPressed() }

        //Переход из корзины: клик по корзине возвращает назад
        arguments?.let {
            // getBoolean returns false when the key is absent, so a fragment created without
            // newInstance behaves as not opened from the basket.
            val isFromBasket = it.getBoolean(IS_FROM_BASKET)
            // This runs on every view creation, including after the fragment is recreated, so the
            // presenter is told the source again each time.
            presenter.onLaunchSource(isFromBasket)
            // Only the basket launch gets a listener here: the basket is already open behind this
            // screen, so a click goes back to it.
            if(isFromBasket) {
                //Клик по корзине
                requireView().findViewById<View>(R.id.cartBlock).setOnClickListener { requireActivity().onBackPressed() }
            }
        }
    }

    override fun openCouponScreen() {
        (activity as? CouponDetailListener)?.showCouponDetail()
    }

    /**
     * showBasketCounter and showBasketSum write to the same cart_sum view, so whichever is called
     * last decides what it shows.
     */
    override fun showBasketCounter(basketSize: Long) {
        requireView().findViewById<TextView>(R.id.cart_sum).text = ModelUtil.formatCartText(basketSize.toString())
    }

    override fun showBasketSum(basketSum: Long) {
        requireView().findViewById<TextView>(R.id.cart_sum).text = ModelUtil.formatCartText(ModelUtil.formatPrice(basketSum))
    }

    override fun showInfo(balance: Long, items: List<KingClubCouponDish>?) {
        // A null list becomes empty, so the adapter then shows only the balance header.
        val coupons = items ?: emptyList()
        // The whole adapter is replaced, so a new balance or coupon list redraws every row,
        // including the header.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = MainLoyaltyDetailedAdapter(balance, coupons, LayoutInflater.from(context)) { couponSelected -> presenter.onCouponSelected(couponSelected) }
    }

    override fun updateBasketView(
        canOpenBasket: Boolean,
        isVisible: Boolean,
        orderType: DeliveryOrderType
    ) {
        // The counter is shown only when the basket can be opened and should be visible; either
        // flag false hides it.
        requireView().findViewById<TextView>(R.id.cart_sum).visibility =
            if (canOpenBasket && isVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.cart_btn).setImageResource(orderType.basketIcon)
        // A basket that cannot be opened stays visible but is drawn at half opacity.
        requireView().findViewById<LinearLayout>(R.id.cart_clickable_layout).alpha =
            if (canOpenBasket) 1.0f else 0.5f
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showError(message: String, callback: (() -> Unit)?) {

    }

   /**
    * The balance is fixed when the adapter is built; it drives the header text, the lock state of
    * each row and the click check.
    */
   class MainLoyaltyDetailedAdapter (
        val balance: Long,
        val items: List<KingClubCouponDish>,
        val inflater: LayoutInflater,
        val listener: (KingClubCouponDish) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            const val VIEW_TYPE_HEADER = 1
            const val VIEW_TYPE_ITEM = 0
        }

        override fun getItemCount(): Int {
            // The extra row is the header, so an empty coupon list still gives a count of 1.
            return items.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return if (viewType == VIEW_TYPE_ITEM) {
                val view = inflater.inflate(R.layout.item_coupon_detailed , parent, false)
                ItemViewHolder(view)
            } else {
                val view = inflater.inflate(R.layout.item_coupon_detailed_header , parent, false)
                val holder = HeaderViewHolder(view)
                //Устанавливаем короны на хедере
                holder.itemView.findViewById<TextView>(R.id.crownBalanceTv).text = ModelUtil.formatBalance(balance, false)
                holder
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if(holder is ItemViewHolder) {
                // The offset skips the header: position 3 reads items[2].
                val coupon = items[position - 1]
                holder.bind(coupon, balance)
                holder.itemView.setOnClickListener {
                    // The balance is checked again on click, so a locked coupon ignores taps. With
                    // balance 100 and price 150, nothing is sent to the presenter.
                    if(coupon.coronasPrice <= balance) listener(coupon)
                }
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both branches reset the text, drawable, progress and lock views, because a recycled
         * holder may still show the state of another coupon.
         */
        fun bind(item: KingClubCouponDish, balance: Long) {
            //Тайтл
            itemView.findViewById<TextView>(R.id.titleTv).text = item.name

            //Прогресс бар
            if(item.coronasPrice <= balance) {
                //Разблокируем купон
                itemView.findViewById<TextView>(R.id.balanceProgress).setText(R.string.OWN)
                itemView.findViewById<TextView>(R.id.balanceProgress).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
                // Setting progress to the current max fills the bar whatever max a previous locked
                // coupon left behind.
                progressBar.progress = progressBar.max
                progressBar.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.shape_coupon_detail_full_progress_bar)
                itemView.findViewById<View>(R.id.lockBg).setVisible(false)
                itemView.findViewById<ImageView>(R.id.lockIcon).setVisible(false)
            }
            else {
                //Блокируем купон
                itemView.findViewById<TextView>(R.id.balanceProgress).text = itemView.context.resources.getString(R.string.coupon_coronas_balance_format, balance, item.coronasPrice)
                itemView.findViewById<TextView>(R.id.balanceProgress).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.crown,   0)
                val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
                // Progress is balance over price: with price 150 and balance 60 the bar fills to
                // 40%.
                progressBar.max = item.coronasPrice.toInt()
                progressBar.progress = balance.toInt()
                progressBar.progressDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.shape_coupon_detail_not_full_progress_bar)
                itemView.findViewById<View>(R.id.lockBg).setVisible(true)
                itemView.findViewById<ImageView>(R.id.lockIcon).setVisible(true)
            }

            //Цена
            itemView.findViewById<TextView>(R.id.priceTv).text = "${item.coronasPrice}"

            //Изображение
            Glide.with(itemView.context).load(item.getImageUrl(ImageSizeType.LARGE_SIZE)).placeholder(R.drawable.coupon_error_image).error(R.drawable.coupon_error_image)
                .transform(RoundedCorners(itemView.context.resources.getDimensionPixelSize(R.dimen.small_margin))).into(itemView.findViewById<ImageView>(R.id.imageView))
        }
    }

    /**
     * Needs no bind step; its only content is the balance set in onCreateViewHolder.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
