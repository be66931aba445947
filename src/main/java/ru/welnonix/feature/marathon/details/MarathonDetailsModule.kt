/*
 * Binds the marathon details screen's functional interfaces to implementations for Hilt in the
 * singleton component. Each provider returns a lambda around a repository or use case call, so
 * nothing runs until the interface is invoked, and each invocation calls through again. None of
 * the providers is scoped, so Hilt builds a fresh wrapper for each injection.
 */
package ru.welnonix.feature.marathon.details

import app.marathon.domain.CompletableSupplierFive
import app.marathon.domain.MarathonTaskActionCompletable
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import ordertype.GetCurrentOrderTypeUseCase
import repository.MarathonRepository
import ru.welnonix.domain.use_case.marathon.impl.GetMarathonTaskNavigationTypeUseCase
import usecase.MarathonInfoSupplier
import usecase.MarathonParticipationSupplier
import usecase.MarathonTaskNavigationTypeResolver
import usecase.TakePartMarathonSupplier

/**
 * The typed use cases of the marathon details screen, over the marathon repository and the
 * use cases of MarathonModule.
 */
@Module
@InstallIn(SingletonComponent::class)
class MarathonDetailsModule {

    /**
     * The wrapper holds the injected repository and calls observeInfo on each invocation.
     * observeParticipation is wrapped the same way below.
     */
    @Provides
    fun provideMarathonInfoSupplier(
        marathonRepository: MarathonRepository
    ): MarathonInfoSupplier = MarathonInfoSupplier { marathonRepository.observeInfo() }

    @Provides
    fun provideMarathonParticipationSupplier(
        marathonRepository: MarathonRepository
    ): MarathonParticipationSupplier = MarathonParticipationSupplier { marathonRepository.observeParticipation() }

    @Provides
    fun provideMarathonTaskNavigationTypeResolver(
        setMarathonTaskDoneUseCase: MarathonTaskActionCompletable,
        getCurrentOrderTypeUseCase: GetCurrentOrderTypeUseCase
    ): MarathonTaskNavigationTypeResolver {
        // The use case is built once per provision from the task action completable and the order
        // type use case. It is then reused for every task the returned lambda resolves.
        val useCase = GetMarathonTaskNavigationTypeUseCase(setMarathonTaskDoneUseCase, getCurrentOrderTypeUseCase)
        return MarathonTaskNavigationTypeResolver { task -> useCase.invoke(task) }
    }

    /**
     * Taking part is StartMarathonParticipation: the start action, then the participation request.
     */
    @Provides
    fun provideTakePartMarathonSupplier(
        startMarathonParticipation: CompletableSupplierFive
    ): TakePartMarathonSupplier = TakePartMarathonSupplier { startMarathonParticipation.invoke() }
}
