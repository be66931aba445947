/*
 * Moxy presenter that passes each promo list emitted by the promo model to the grid view on the
 * main thread, and can open one promo's details once that promo shows up in a list. The
 * subscription starts in the constructor right after injection, so injection has to come first.
 * setOpenPromoId stores a pending numeric id; checkAutoOpenPromo looks for it in a given list,
 * turns it into a view index and clears it so the details open only once.
 */
package ru.welnonix.mvp.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import moxy.InjectViewState
import ru.welnonix.App
import ru.welnonix.model.api.api_impl.Promo
import ru.welnonix.model.api.api_interface.IPromo
import ru.welnonix.mvp.model.model_interface.PromoModel
import ru.welnonix.mvp.base.BasePresenter
import ru.welnonix.feature.promo.PromoGridView

@InjectViewState
class PromoGridPresenter : BasePresenter<PromoGridView>() {

    @Inject
    lateinit var promoModel: PromoModel

    private var mShouldOpenPromoId: Long = 0

    init {
        // Has to run before subscribeToPromoUpdates, because promoModel is a lateinit field filled
        // by this injection and reading it earlier throws.
        App.getAppComponent().inject(this)

        subscribeToPromoUpdates()
    }

    private fun subscribeToPromoUpdates() {
        disposables
                .add(promoModel.observePromoList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { promoList -> viewState.updatePromoList(promoList) })
    }

    fun checkAutoOpenPromo(promos: List<IPromo>) {
        // Zero means no promo is pending. When no promo in the list matches, the id is kept for a
        // later call.
        if (mShouldOpenPromoId > 0) {
            var promoIndex = 0
            for (promo in promos) {
                if (promo.id == mShouldOpenPromoId) {
                    // For the list [A, GAME_KINGO promo, B] with B wanted, promoIndex is 1,
                    // because only A was counted.
                    viewState.showPromoDetails(promoIndex)
                    mShouldOpenPromoId = 0
                    break
                } else {
                    // GAME_KINGO promos are not counted in the index
                    if (Promo.Action.GAME_KINGO != promo.action) {
                        promoIndex++
                    }
                }
            }
        }
    }

    // Keeps only the digits of the id; falls back to 0 when nothing can be parsed
    fun setOpenPromoId(promoId: String?) {
        mShouldOpenPromoId = try {
            // For example, "promo-42" becomes 42. Text with no digits joins to an empty string
            // whose toLong throws and ends in the catch. Too many digits overflow Long and also
            // end there.
            promoId?.asSequence()?.filter(Char::isDigit)?.joinToString("")?.toLong() ?: 0L
        } catch (exception: Exception) {
            exception.printStackTrace()
            0
        }
    }

}
