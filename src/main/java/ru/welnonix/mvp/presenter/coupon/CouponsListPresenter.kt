/*
 * Keeps two local coupon lists, common and private, and pushes them to the view as rows. The
 * model's couponsUpdateObservable delivers new lists, while menu updates, menu mode changes, a
 * checkout and the pull-to-refresh action only ask the model to refresh or reload. Private coupons
 * pass through the basket interactor's filter before they are stored. attachView draws the model's
 * cached lists at once, and only the first attach also shows loading and requests a refresh.
 */
package ru.welnonix.mvp.presenter.coupon

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import retrofit2.HttpException
import ru.welnonix.App
import ru.welnonix.data.repository.repository_impl.NewMenuManager
import ru.welnonix.model.analytics.analytics_impl.AnalyticsCouponSearchEvent
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander
import ru.welnonix.model.api.api_interface.ICouponDish
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.model.api.api_interface.SourceType
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.mvp.model.model_interface.CouponModel
import ru.welnonix.mvp.model.model_impl.UserModel
import ru.welnonix.mvp.view.coupon.CouponsListView
import ru.welnonix.presentation.error.handler.AppErrorHandler
import ru.welnonix.refactor.interactor.BasketInteractor

@InjectViewState
class CouponsListPresenter : BasePresenter<CouponsListView>() {

    @Inject lateinit var analytics: IAnalyticsCommander
    @Inject lateinit var basketInteractor: BasketInteractor
    @Inject lateinit var couponModel: CouponModel
    @Inject lateinit var errorHandler: AppErrorHandler
    @Inject lateinit var newMenuManager: NewMenuManager
    @Inject lateinit var userModel: UserModel

    /**
     * These lists are the source of the rows last sent to the view, and onCouponSelected looks up
     * tapped ids here, so they must stay in step with setData.
     */
    private val commonCoupons: MutableList<ICouponDish> = mutableListOf()
    private val privateCoupons: MutableList<ICouponDish> = mutableListOf()

    /**
     * Stays true until the first attachView finishes, and onArrive uses it to decide whether a
     * refresh is still needed.
     */
    private var firstAttach = true

    init {
        App.getAppComponent().inject(this)
        // Any emission from either menu stream forces a refresh with the loading indicator shown,
        // and the new lists arrive later through couponsUpdateObservable.
        connect(Observable
                .merge(newMenuManager.menuUpdateObservable, newMenuManager.menuModeObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    loadCoupons(showLoading = true, doRefresh = true)
                })

        // In the pair, the first list holds the common coupons and the second the private ones;
        // errors are only printed.
        connect(couponModel.couponsUpdateObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ pairCoupons: Pair<List<ICouponDish>, List<ICouponDish>> ->
                    commonCoupons.clear()
                    commonCoupons.addAll(pairCoupons.first)
                    privateCoupons.clear()
                    privateCoupons.addAll(filteredPrivateCoupons(pairCoupons.second))
                    setViewData()
                }, {
                    it.printStackTrace()
                }))

        // setViewData is the only path here that hides loading outside the code search, so the
        // indicator stays up until new lists are delivered.
        connect(basketInteractor.updateMyOrdersOnCheckoutSubject.subscribe {
            viewState.showLoading()
            couponModel.reloadCouponList()
        })
    }

    /**
     * Keeps the input order and drops coupons the basket rejects; for example, [A, B, C] with B
     * rejected gives [A, C].
     */
    private fun filteredPrivateCoupons(list: List<ICouponDish>): List<ICouponDish> {
        val result = mutableListOf<ICouponDish>()
        list.forEach { cd ->
            if (basketInteractor.canPrivateCouponBeAdded(cd.uniquePrivateId)) {
                result.add(cd)
            }
        }
        return result
    }

    /**
     * The two flags act independently: (true, false) only shows the indicator, and (false, false)
     * does nothing.
     */
    private fun loadCoupons(showLoading: Boolean, doRefresh: Boolean) {
        if (showLoading) {
            viewState.showLoading()
        }
        if (doRefresh) {
            couponModel.refreshCoupons()
        }
    }

    /**
     * Each id value must be a Long for the cast to succeed.
     */
    private fun mapListToView(list: List<ICouponDish>): List<CouponsListView.CouponItem> {
        val resultList = ArrayList<CouponsListView.CouponItem>(list.size)
        list.forEach { item ->
            resultList.add(CouponsListView.CouponItem(
                    item.id.value as Long,
                    item.name,
                    item.getImageUrl(ImageSizeType.MEDIUM_SIZE)
            ))
        }
        return resultList
    }

    /**
     * Reads the model's current lists synchronously, without starting a request.
     */
    private fun refreshCouponsData() {
        commonCoupons.clear()
        commonCoupons.addAll(couponModel.commonCoupons())

        privateCoupons.clear()
        privateCoupons.addAll(filteredPrivateCoupons(couponModel.privateCoupons()))

        setViewData()
    }

    private fun setViewData() {
        viewState.hideLoading()
        viewState.setData(
            mapListToView(commonCoupons),
            mapListToView(privateCoupons),
            userModel.isAuthorized
        )
    }

    /**
     * If there are no common coupons, an authorized user with no private coupons triggers a
     * refresh only before the first attach, and any other user triggers updateCoupons. If common
     * coupons exist but an authorized user has no private ones, the list is reloaded. Otherwise
     * nothing happens.
     */
    fun onArrive() {
        if (couponModel.commonCoupons().isEmpty()) {
            if (userModel.isAuthorized && couponModel.privateCoupons().isEmpty()) {
                loadCoupons(showLoading = false, doRefresh = firstAttach)
            } else {
                couponModel.updateCoupons()
            }
        } else if (userModel.isAuthorized && couponModel.privateCoupons().isEmpty()) {
            couponModel.reloadCouponList()
        }
    }

    /**
     * The source is set even when no coupon matches. The common list is searched first, and an
     * unknown id does nothing.
     */
    fun onCouponSelected(id: Long) {
        analytics.amplitudeCouponSourceFrom = "coupons"

        commonCoupons.firstOrNull { it.id.value == id }?.also { coupon ->
            couponModel.selectCoupon(coupon)
            viewState.openCouponDetailed(null)
            return
        }

        privateCoupons.firstOrNull { it.id.value == id }?.also { coupon ->
            couponModel.selectCoupon(coupon)
            viewState.openCouponDetailed(null)
            return
        }
    }

    fun onRefresh() {
        loadCoupons(showLoading = true, doRefresh = true)
    }

    /**
     * A null id shows the invalid-code message. A coupon that cannot show details opens the
     * expired dialog. An HttpException also counts as an invalid code, and other errors go to the
     * error handler. doFinally hides loading in every case.
     */
    fun onSendCouponClick(couponCode: String) {
        analytics.logEvent(AnalyticsCouponSearchEvent(couponCode))

        viewState.showLoading()
        connect(
            couponModel
                .getCouponByCode(couponCode)
                .doFinally { viewState.hideLoading() }
                .subscribe({ coupon ->
                    if (coupon.id.value != null) {
                        if (coupon.canShowDetails()) {
                            couponModel.selectCoupon(coupon)
                            analytics.amplitudeCouponSourceFrom = "coupons_search"
                            viewState.openCouponDetailed(SourceType.FIND_BY_CODE)
                        } else {
                            viewState.showCouponExpiredDialog()
                        }
                    } else {
                        viewState.showInvalidCodeMessage()
                    }
                }, {
                    if (it is HttpException) {
                        viewState.showInvalidCodeMessage()
                    } else {
                        errorHandler.onError(it, null)
                    }
                })
        )
    }

    /**
     * Attaches the error handler before drawing, then draws the cached lists at once. The flag is
     * cleared last, so later attaches only redraw.
     */
    override fun attachView(view: CouponsListView) {
        super.attachView(view)
        errorHandler.attachView(view)
        refreshCouponsData()
        loadCoupons(showLoading = firstAttach, doRefresh = firstAttach)
        firstAttach = false
    }

    override fun detachView(view: CouponsListView) {
        super.detachView(view)
        errorHandler.detachView(view)
    }
}
