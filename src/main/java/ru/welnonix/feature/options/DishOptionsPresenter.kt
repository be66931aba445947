/*
 * Drives a screen listing the options of a combo or parent (size) dish. onViewCreated stores the
 * arguments, renders a title chosen by option type, then loads merged options on the IO scheduler
 * and renders a DishOptionsState on the main thread. onDishClicked and onScreenClosedByUser read
 * the stored arguments later, so onViewCreated must run first. Items with a combo go to the coupon
 * constructor when the cart allows it, and other items open dish details.
 */
package ru.welnonix.feature.options

import app.analytics.PopupTracker
import ru.welnonix.domain.use_case.cart.impl.IsCartEnabledByOrderStatusUseCase
import app.analytics.CouponRepository
import ru.welnonix.domain.use_case.dish_details.GetDishInfoUseCase
import app.bridge.UserFeatureAdapter
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import dishoptions.GetMergedDishOptionsUseCase
import moxy.InjectViewState
import app.resources.StringResources
import ru.welnonix.common.error.handler.ErrorHandler
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.model.api.api_impl.DishInfo
import ru.welnonix.domain.model.menu.DishOptionType
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MergedDishOptions
import ru.welnonix.domain.model.toggle_feature.FeatureType
import ru.welnonix.feature.base.BasePresenter
import ui.dishoptions.DishOptionItem
import ui.dishoptions.DishOptionScreenType
import ui.dishoptions.DishOptionsState
import rx.observeOnMain as observeOnMainSingle
import rx.subscribeOnIo as subscribeOnIoSingle
@InjectViewState
class DishOptionsPresenter @Inject constructor(
    private val resourceManager: StringResources,
    private val errorHandler: ErrorHandler,
    private val couponRepository: CouponRepository,
    private val eventPerSessionInteractor: PopupTracker,
    private val getMergedDishOptionsUseCase: GetMergedDishOptionsUseCase,
    private val getDishInfoUseCase: GetDishInfoUseCase,
    private val isCartEnabledByOrderStatusUseCase: IsCartEnabledByOrderStatusUseCase,
    isFeatureEnabledUseCase: UserFeatureAdapter,
) : BasePresenter<DishOptionsView>() {

    /**
     * Read once at construction, so the items built here never reflect a later change of the flag.
     */
    private val isNewComboText: Boolean =
        isFeatureEnabledUseCase.isUserFeatureEnabled(FeatureType.COMBO_TEXT)

    /**
     * Null until onViewCreated. Before then, onDishClicked passes null source and category values,
     * and onScreenClosedByUser treats the null as an error.
     */
    private var dishOptionsArgsModel: DishOptionsArgsModel? = null

    private fun loadData(selectedDish: IDish?) {
        if (selectedDish == null) {
            Logger.e("Selected dish is null")
            viewState.showInfoMessage(Message(resourceManager.getString(2131952391)))
            viewState.closeView()
            return
        }

        // A dish that is not an ICatalogDish yields null here and is rejected by the check below,
        // the same as an unsupported type.
        val optionType = (selectedDish as? ICatalogDish)?.optionType
        if (optionType != DishOptionType.COMBO && optionType != DishOptionType.PARENT) {
            Logger.e("Unsupported dish option type: ${(selectedDish as? ICatalogDish)?.optionType}")
            viewState.showInfoMessage(Message(resourceManager.getString(2131952391)))
            viewState.closeView()
            return
        }

        // Only COMBO and PARENT reach this point, so the else branch is not taken. The casts
        // expect a Present result, and any other result throws, which is then handed to
        // errorHandler::onError.
        getMergedDishOptionsUseCase.getMergedDishOptions(selectedDish, useCache = true)
            .flatMap { mergedDishOptions ->
                when (optionType) {
                    DishOptionType.COMBO -> getComboDishOptionsState(mergedDishOptions as MergedDishOptions.Present)
                    DishOptionType.PARENT -> getParentDishOptionsState(mergedDishOptions as MergedDishOptions.Present)
                    else -> throw IllegalStateException()
                }
            }
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribe(
                viewState::renderState,
                errorHandler::onError
            )
            .connect()
    }

    private fun getParentDishOptionsState(mergedDishOptions: MergedDishOptions.Present): Single<DishOptionsState> {
        // concatMapSingle fetches children one at a time, so items keep the order of childDishes.
        // A failed lookup falls back to a DishInfo built from the child's own id, name and
        // description, so one failure does not drop the whole list.
        return Observable.fromIterable(mergedDishOptions.childDishes)
            .concatMapSingle { child ->
                getDishInfoUseCase(child)
                    .onErrorReturn { DishInfo(child.id, child.name, child.description, null, null) }
                    .map { info -> DishOptionItem(child, info, isNewComboText) }
            }
            .toList()
            .map { list ->
                DishOptionsState(
                    mergedDishOptions.dishOptions.imageUrl,
                    list,
                    DishOptionScreenType.SIZE,
                )
            }
    }

    private fun getComboDishOptionsState(mergedDishOptions: MergedDishOptions.Present): Single<DishOptionsState> {
        // Needs no per-child lookup: items are built from the children alone and wrapped in a
        // Single so both branches of loadData return the same type.
        return Single.fromCallable {
            DishOptionsState(
                imageUrl = mergedDishOptions.dishOptions.imageUrl,
                items = mergedDishOptions.childDishes.map { child ->
                    DishOptionItem(child, isNewComboText = isNewComboText)
                },
                screenType = DishOptionScreenType.COMBO
            )
        }
    }

    private fun buildTitle(dishOptionsArgsModel: DishOptionsArgsModel): String {
        // Non-catalog dishes and other option types get an empty title. For PARENT, a null or
        // blank title falls back to the dish name, so a title of "  " for a dish named "Pizza" is
        // formatted with "Pizza".
        return when ((dishOptionsArgsModel.selectedDish as? ICatalogDish)?.optionType) {
            DishOptionType.COMBO -> resourceManager.getString(2131952308)
            DishOptionType.PARENT -> {
                val title = if (dishOptionsArgsModel.title.isNullOrBlank()) {
                    dishOptionsArgsModel.selectedDish.name
                } else {
                    dishOptionsArgsModel.title
                }
                resourceManager.getFormattedString(2131952312, title)
            }
            else -> ""
        }
    }

    fun onDishClicked(dish: IDish) {
        // Items carrying a combo mark the current coupon as combo before opening the constructor.
        // When the order status disables the cart, only a message is shown.
        if (dish.comboInDish != null) {
            if (isCartEnabledByOrderStatusUseCase.invoke()) {
                couponRepository.setCurrentCouponIsCombo(true)
                viewState.openCouponConstructor(dish)
            } else {
                viewState.showInfoMessage(
                    Message(resourceManager.getString(2131952352))
                )
            }
        } else {
            viewState.openDishDetailView(
                dishOptionsArgsModel?.sourceType,
                dishOptionsArgsModel?.eventSource,
                dish,
                dishOptionsArgsModel?.category,
                dishOptionsArgsModel?.subcategory
            )
        }
    }

    fun onScreenClosedByUser() {
        // Passes the selected dish id to the tracker's addDish when the user closes the screen.
        // Without stored arguments it reports an error and closes the view instead.
        val dish = dishOptionsArgsModel?.selectedDish
        if (dish == null) {
            Logger.e("Selected dish is null")
            viewState.showInfoMessage(Message(resourceManager.getString(2131952391)))
            viewState.closeView()
            return
        }

        eventPerSessionInteractor.addDish(dish.id)
    }

    fun onViewCreated(dishOptionsArgsModel: DishOptionsArgsModel) {
        this.dishOptionsArgsModel = dishOptionsArgsModel

        // The title is rendered before loading starts, so it is shown even when loadData rejects
        // the dish and closes the view.
        viewState.renderTitle(buildTitle(dishOptionsArgsModel))
        loadData(dishOptionsArgsModel.selectedDish)
    }
}
