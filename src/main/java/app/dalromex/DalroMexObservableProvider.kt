package app.dalromex

import app.dalromex.usecase.ObserveDalroMexInfoUseCase
import app.feature.interactor.AbTestingInteractor

class DalroMexObservableProvider(
    private val abInteractor: AbTestingInteractor
) : ObserveDalroMexInfoUseCase {

    /**
     * Delegates directly to the interactor, without caching or transforming the result.
     */
    override fun invoke() =
        abInteractor.observeDalroMexInfo()
}
