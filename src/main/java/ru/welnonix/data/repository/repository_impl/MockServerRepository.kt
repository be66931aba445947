/*
 * Implements DebugMockRepository over a PrefsSource and a ServerType, declaring no members of its
 * own.
 */
package ru.welnonix.data.repository.repository_impl

import config.PrefsSource
import repository.DebugMockRepository
import ru.welnonix.data.network.config.ServerType

class MockServerRepository(
    private val mockDataSource: PrefsSource,
    private val serverType: ServerType
) : DebugMockRepository
