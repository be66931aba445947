/*
 * Declares an internal experiments repository interface with no members, so implementers need
 * provide nothing.
 */
package com.yandex.pay.base.core.repositories.experiments

internal interface IExperimentsRepository
