/*
 * Models user-details state as initial, error, or data carrying UserDetails; being sealed, it
 * makes when-checks exhaustive.
 */
package com.yandex.pay.base.core.repositories.user

import com.yandex.pay.base.core.models.user.UserDetails

internal sealed interface UserDetailsState {
    object Initial : UserDetailsState
    object Error : UserDetailsState
    data class Data(val userDetails: UserDetails) : UserDetailsState
}
