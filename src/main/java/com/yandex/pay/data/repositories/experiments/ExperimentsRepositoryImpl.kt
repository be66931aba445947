/*
 * Gives Dagger an injectable IExperimentsRepository that adds no members of its own.
 */
package com.yandex.pay.data.repositories.experiments

import com.yandex.pay.base.core.repositories.experiments.IExperimentsRepository

import javax.inject.Inject

internal class ExperimentsRepositoryImpl @Inject constructor() : IExperimentsRepository
