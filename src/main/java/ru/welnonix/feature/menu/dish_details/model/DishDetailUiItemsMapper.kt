/*
 * Derives the dish details screen's UI fields from a DishDetailsState: the ordered list of content
 * blocks and the button mode. updateUiItems is the only entry point and returns a copy with both
 * fields replaced. The free and paid modifier steps also write counts in place on the dish objects
 * held by the state's modifier groups, so those objects change as a side effect. While either
 * loading flag is set, only shimmer scroll targets, and possibly the tastes block, are emitted.
 * Button mode follows screenMode, and Normal is split further by restaurant and delivery
 * selection.
 */
package ru.welnonix.feature.menu.dish_details.model

import ru.welnonix.feature.menu.dish_details.data.DishDetailScreenMode as ButtonState
import feature.menu.dishdetails.DishDetailsState
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.dish_details.FullDishDetailsBundle
import ru.welnonix.domain.model.menu.modifier.IModifier
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.feature.menu.dish_details.model.mapper.DishDetailsUiMapper

object DishDetailUiItemsMapper {
    fun updateUiItems(state: DishDetailsState): DishDetailsState {
        return state.copy(
            dishDetailsItems = createDishDetailsUiItem(state),
            dishDetailsButtonMode = transformButtonMode(state),
        )
    }

    private fun createDishDetailsUiItem(state: DishDetailsState): List<DishDetailsBlock> =
        buildList {
            // Either loading flag switches to the shimmer layout, so real blocks are built only
            // when both flags are false.
            if (state.isDataLoading || state.isSelectedDishInfoLoading) {
                appendShimmers(state)
            } else {
                // Append order is the on-screen order: info, tastes, sizes, free modifiers, paid
                // modifiers, applied modifiers, upsale.
                appendDishInfoBlock(state)
                appendDishTastesIfAvailable(state)
                appendDishSizesIfAvailable(state)
                appendOptionalModifiers(state)
                appendPaidModifiers(state)
                appendAppliedPaidModifiers(state)
                appendUpsaleBlockIfNeeded(state)
            }
        }

    private fun MutableList<DishDetailsBlock>.appendOptionalModifiers(state: DishDetailsState) {
        val selectedModifiers = (state.selectedDish as? ICatalogDish)?.selectedModifiers.orEmpty()
        // Each optional group carries a single modifier; mark it as chosen when the dish already has it
        val optionalModifiersUpdated =
            state.optionalModifierGroups.map { group ->
                val dish = group.dishes[0]
                // The count is written on the group's own dish object, so the mark stays on the
                // state's groups, and contains depends on the modifier's equality. A group with no
                // dishes throws at dishes[0]. Example: if a group's dish is among
                // selectedModifiers its count becomes 1, otherwise 0.
                dish.count = if (selectedModifiers.contains(dish)) 1 else 0
                group
            }

        // Nothing is added when the selected dish or its publicId is null, even if optional groups
        // exist.
        state.selectedDish?.publicId?.let { dishId ->
            val modifiers =
                DishDetailsUiMapper.mapOptionalModifierGroup(
                    optionalModifiersUpdated,
                    dishId,
                )
            if (optionalModifiersUpdated.isNotEmpty()) {
                add(DishDetailsBlock.FreeModifiersBlock(modifiers, state.isAddToCartLoading))
            }
        }
    }

    private fun MutableList<DishDetailsBlock>.appendPaidModifiers(state: DishDetailsState) {
        // Null entries are dropped before filtering, and a selected dish that is not an
        // ICatalogDish yields no selected modifiers.
        val selectedModifiers = (state.selectedDish as? ICatalogDish)?.selectedModifiers.orEmpty().filterNotNull()
        val otherModifiers =
            selectedModifiers.filter { modifier ->
                modifier.modifierGroupType == ModifierGroup.ModifierType.OTHER
            }

        val availablePaidModifiers =
            state.otherModifierGroups
                .map { group ->
                    group.dishes
                }.flatten()
        val otherModifierGroupUpdated =
            availablePaidModifiers
                .updateOtherModifiers(state) {
                    // The action runs once before each mapped OTHER modifier, so every count is
                    // synced before the first mapToUiModel call. The loop repeats with the same
                    // result for each later modifier.
                    availablePaidModifiers.forEach { modifierValue ->
                        val count = otherModifiers.find { it.id == modifierValue.id }?.count ?: 0
                        modifierValue.count = count
                    }
                }

        if (otherModifierGroupUpdated.isNotEmpty()) {
            val optionalModifiersUi =
                DishDetailsBlock.AvailableModifiersBlock(
                    otherModifierGroupUpdated,
                    state.isAddToCartLoading,
                )
            add(optionalModifiersUi)
        }
    }

    private fun MutableList<DishDetailsBlock>.appendAppliedPaidModifiers(state: DishDetailsState) {
        val selectedUiModifier =
            (state.selectedDish as? ICatalogDish)?.selectedModifiers?.filterNotNull()?.updateOtherModifiers(state)
                ?: emptyList()

        if (selectedUiModifier.isNotEmpty()) {
            selectedUiModifier.forEach { modifier ->
                add(DishDetailsBlock.AppliedModifierBlock(modifier, state.isAddToCartLoading))
            }
        }
    }

    /**
     * Keeps only OTHER-type modifiers and maps each one to PaidModifierUi. When parentId is set,
     * the owning group from otherModifierGroups is passed along, and it is null if no group id
     * matches.
     */
    private fun List<IModifier>.updateOtherModifiers(
        state: DishDetailsState,
        additionalAction: () -> Unit = {},
    ): List<PaidModifierUi> =
        filter { modifier ->
            modifier.modifierGroupType == ModifierGroup.ModifierType.OTHER
        }.map { modifier ->
            additionalAction()
            return@map if (modifier.parentId != null) {
                val modifierGroup = state.otherModifierGroups.find { it.id == modifier.parentId }
                DishDetailsUiMapper.mapToUiModel(modifier = modifier, modifierGroup)
            } else {
                DishDetailsUiMapper.mapToUiModel(modifier = modifier)
            }
        }

    private fun MutableList<DishDetailsBlock>.appendDishInfoBlock(state: DishDetailsState) {
        // Adds nothing until full details are loaded. The description from dishInfo takes
        // precedence over the dish's own, and composition comes only from dishInfo.
        val fullDishDetails = state.selectedFullDishDetails ?: return
        DishInfoUi(
            description = fullDishDetails.dishInfo?.description ?: fullDishDetails.dish.description,
            composition = fullDishDetails.dishInfo?.composition,
        ).let {
            add(DishDetailsBlock.DishInfoBlock(it))
        }
    }

    private fun MutableList<DishDetailsBlock>.appendDishTastesIfAvailable(state: DishDetailsState) {
        val bundle = state.fullDishDetailsBundle ?: return
        // Tastes exist only for a ParentDish bundle, so any other bundle type adds nothing.
        if (bundle !is FullDishDetailsBundle.ParentDish) return

        val tastesUi =
            DishDetailsUiMapper.mapTastesInfo(
                tastes = bundle.tastes,
                childDishes = bundle.childDishes,
                selectedTaste = bundle.selectedTaste,
                selectedSize = bundle.selectedSize,
                defaultSize = bundle.defaultSize,
                defaultTasteDishes = bundle.defaultTasteDishes,
            )

        add(DishDetailsBlock.DishTastesBlock(tastesUi))
    }

    private fun MutableList<DishDetailsBlock>.appendDishSizesIfAvailable(state: DishDetailsState) {
        val bundle = state.fullDishDetailsBundle ?: return

        if (bundle !is FullDishDetailsBundle.ParentDish) return
        // Sizes are built from the dish of each selected full-details entry, and the selected size
        // is marked.
        DishDetailsUiMapper.mapSizesInfo(bundle.selectedFullDishesDetails.map { it.dish }, bundle.selectedSize).let {
            add(DishDetailsBlock.DishSizesBlock(it))
        }
    }

    private fun MutableList<DishDetailsBlock>.appendUpsaleBlockIfNeeded(dishDetailsState: DishDetailsState) {
        // Upsale data takes precedence over loading. UpsalesEmpty is added only while loading with
        // no dishes yet, and nothing is added when neither holds.
        if (dishDetailsState.upsaleDishes.isNotEmpty()) {
            val upsalsUiModel = DishDetailsUiMapper.mapUpsaleDishes(dishDetailsState.upsaleDishes)
            add(DishDetailsBlock.UpsalesBlock.UpsalesData(upsalsUiModel, dishDetailsState.isAddToCartLoading))
        } else if (dishDetailsState.isUpsaleLoading) {
            add(DishDetailsBlock.UpsalesBlock.UpsalesEmpty)
        }
    }

    private fun MutableList<DishDetailsBlock>.appendShimmers(state: DishDetailsState) {
        add(DishDetailsBlock.ScrollTarget.ScrollTargetTop)
        // With both flags set, a tastes scroll target stands in for the block. With only the
        // selected dish loading, the real tastes block from the bundle is added. With only
        // isDataLoading set, just the top and bottom targets appear.
        if (state.isDataLoading && state.isSelectedDishInfoLoading) {
            add(DishDetailsBlock.ScrollTarget.ScrollTargetTastes)
        } else if (state.isSelectedDishInfoLoading) {
            appendDishTastesIfAvailable(state)
        }
        add(DishDetailsBlock.ScrollTarget.ScrollTargetBottom)
    }

    private fun transformButtonMode(state: DishDetailsState): ButtonMode {
        val buttonState = state.screenMode
        return when (buttonState) {
            is ButtonState.Edit -> {
                ButtonMode.ActiveButtonMode
            }

            is ButtonState.Upsale -> {
                ButtonMode.DisabledButtonMode
            }

            is ButtonState.CouponConstructor -> {
                ButtonMode.AddButtonMode
            }

            is ButtonState.Normal -> {
                // The mode depends on whether a restaurant or a delivery address has been chosen
                when {
                    // The locked rule is checked first. Example: no restaurant and not delivery
                    // gives Locked, and delivery without an address gives Price. Delivery with an
                    // address, or a selected restaurant outside delivery mode, gives Default.
                    !state.isRestaurantSelected && !state.isDeliveryMode -> ButtonMode.LockedButtonMode
                    !state.isDeliveryAddressSelected && state.isDeliveryMode -> ButtonMode.PriceButtonMode
                    else -> ButtonMode.DefaultButtonMode
                }
            }
        }
    }
}
