/*
 * Hilt module binding take-out option use cases: clear, get and set operations for table number
 * and parking data, plus setting the selected option. Seven of its nine providers take only
 * CartService. Two composite bindings sit on top of these. The available-options use case combines
 * the current restaurant with the table-number and parking getters. The selected-option use case
 * combines CartService, restaurant lookups, the option setter and both clear operations. Domain
 * interfaces whose simple names match their implementations are imported with the suffix 2, so
 * both can be named in one file.
 */
package app.di4

import dagger.Module
import dagger.Provides
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetSelectedTakeOutOptionUseCase as GetSelectedTakeOutOptionUseCase2
import takeoutoption.ClearTakeOutParkingDataUseCase
import takeoutoption.ClearTakeOutTableNumberUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.GetAvailableTakeOutOptionsUseCase as GetAvailableTakeOutOptionsUseCase2
import takeoutoption.GetTakeOutParkingCarUseCase
import takeoutoption.GetTakeOutTableNumberUseCase
import takeoutoption.SetSelectedTakeOutOptionUseCase
import takeoutoption.SetTakeOutParkingDataUseCase
import takeoutoption.SetTakeOutTableNumberUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.ClearTakeOutParkingDataUseCaseImpl
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.ClearTakeOutTableNumberUseCaseImpl
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.GetAvailableTakeOutOptionsUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.GetSelectedTakeOutOptionUseCase
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.GetTakeOutParkingDataUseCaseImpl
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.GetTakeOutTableNumberUseCaseImpl
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.SetTakeOutParkingDataUseCaseImpl
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.SetTakeOutTableNumberUseCaseImpl
import ru.welnonix.domain.use_case.cartV2_take_out_option.impl.SetSelectedTakeOutOptionUseCaseImpl
import restaurant.GetCurrentRestaurantUseCase
import restaurant.IsRestaurantSelectedUseCase
import app.cart.storage.CartService
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class TakeOutOptionUseCaseModule {

    /**
     * Both clear bindings are inputs to the selected-option provider below, not only standalone
     * use cases.
     */
    @Provides
    fun provideClearTakeOutParkingUseCase(
        cartRepository: CartService
    ): ClearTakeOutParkingDataUseCase {
        return ClearTakeOutParkingDataUseCaseImpl(cartRepository = cartRepository)
    }

    @Provides
    fun provideClearTakeOutTableNumberUseCase(
        cartRepository: CartService
    ): ClearTakeOutTableNumberUseCase {
        return ClearTakeOutTableNumberUseCaseImpl(cartRepository = cartRepository)
    }

    /**
     * GetTakeOutTableNumberUseCase and GetTakeOutParkingCarUseCase resolve to the getters bound
     * further down. The return type is the aliased domain interface, while the constructor called
     * is the impl-package class with the same simple name.
     */
    @Provides
    fun provideAvailableTakeOutOptionsUseCase(
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        getTakeOutTableNumberUseCase: GetTakeOutTableNumberUseCase,
        getTakeOutParkingCarUseCase: GetTakeOutParkingCarUseCase
    ): GetAvailableTakeOutOptionsUseCase2 {
        return GetAvailableTakeOutOptionsUseCase(
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            getTakeOutTableNumberUseCase = getTakeOutTableNumberUseCase,
            getTakeOutParkingCarUseCase = getTakeOutParkingCarUseCase
        )
    }

    /**
     * GetSelectedTakeOutOptionUseCase2 is the key that CartUseCaseModule and
     * CheckPriceForCartUseCaseModule inject. This provider depends on the setter and clear
     * bindings in this module, so removing any of them breaks this one at compile time.
     */
    @Provides
    fun provideSelectedTakeOutOptionUseCase(
        cartRepository: CartService,
        getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
        isRestaurantSelectedUseCase: IsRestaurantSelectedUseCase,
        setSelectedTakeOutOptionUseCase: SetSelectedTakeOutOptionUseCase,
        clearTakeOutTableNumberUseCase: ClearTakeOutTableNumberUseCase,
        clearTakeOutParkingUseCase: ClearTakeOutParkingDataUseCase
    ): GetSelectedTakeOutOptionUseCase2 {
        // clearTakeOutParkingUseCase is passed under the constructor name
        // clearTakeOutParkingDataUseCase.
        return GetSelectedTakeOutOptionUseCase(
            cartRepository = cartRepository,
            getCurrentRestaurantUseCase = getCurrentRestaurantUseCase,
            isRestaurantSelectedUseCase = isRestaurantSelectedUseCase,
            setSelectedTakeOutOptionUseCase = setSelectedTakeOutOptionUseCase,
            clearTakeOutTableNumberUseCase = clearTakeOutTableNumberUseCase,
            clearTakeOutParkingDataUseCase = clearTakeOutParkingUseCase
        )
    }

    /**
     * The interface is named for parking car and the implementation for parking data; the binding
     * key is GetTakeOutParkingCarUseCase.
     */
    @Provides
    fun provideTakeOutParkingCarUseCase(
        cartRepository: CartService
    ): GetTakeOutParkingCarUseCase {
        return GetTakeOutParkingDataUseCaseImpl(cartRepository = cartRepository)
    }

    @Provides
    fun provideTakeOutTableNumberUseCase(
        cartRepository: CartService
    ): GetTakeOutTableNumberUseCase {
        return GetTakeOutTableNumberUseCaseImpl(cartRepository = cartRepository)
    }

    /**
     * Whatever the method name says, this binds SetTakeOutParkingDataUseCase.
     */
    @Provides
    fun provideTakeOutDeliveryDetailsUseCase(
        cartRepository: CartService
    ): SetTakeOutParkingDataUseCase {
        return SetTakeOutParkingDataUseCaseImpl(cartRepository = cartRepository)
    }

    /**
     * This binds SetTakeOutTableNumberUseCase, not a selection use case; selection is bound by the
     * last provider.
     */
    @Provides
    fun provideTakeOutSelectionUseCase(
        cartRepository: CartService
    ): SetTakeOutTableNumberUseCase {
        return SetTakeOutTableNumberUseCaseImpl(cartRepository = cartRepository)
    }

    /**
     * SetSelectedTakeOutOptionUseCase is an input to the selected-option provider above.
     */
    @Provides
    fun provideSetSelectedTakeOutOptionUseCase(
        cartRepository: CartService
    ): SetSelectedTakeOutOptionUseCase {
        return SetSelectedTakeOutOptionUseCaseImpl(cartRepository = cartRepository)
    }
}
