/*
 * Converts domain user data into the UI UserData model. The phone number goes through a mask built
 * from two string resources. The birthday becomes dd.MM.yyyy text when it matches the server
 * pattern, is used as given otherwise, and is empty when blank. The avatar inputs are wrapped into
 * AvatarData unchanged.
 */
package ru.welnonix.feature.profile

import android.graphics.Bitmap
import app.analytics.ProfileAvatarInteractor
import app.resources.StringResources
import org.joda.time.LocalDate
import ru.welnonix.R
import ru.welnonix.domain.model.profile.GeneralUserData
import avatar.AvatarData
import ru.welnonix.feature.profile.model.UserData
import ru.welnonix.util.DateFormatter
import ru.welnonix.util.DateUtil

class ProfileUiMapper(private val resourceManager: StringResources) {

    // Copies the phone characters, inserting the mask's literal characters up to the next '#' placeholder
    private fun applyPhoneMask(phone: String, mask: String): String {
        val sb = StringBuilder()
        var k = 0
        // Example: mask "+7 (###)" and phone "+7123" give "+7 (123". "+" and "7" match the mask
        // and are copied, " (" is inserted before "1", and the digits then fill the '#' slots. No
        // phone character is ever dropped, and once the mask runs out the remaining characters are
        // appended as they are.
        for (i in phone.indices) {
            if (k < mask.length) {
                if (phone[i] != mask[k] && mask[k] != '#') {
                    while (k < mask.length && mask[k] != '#') {
                        sb.append(mask[k])
                        ++k
                    }
                    sb.append(phone[i])
                } else {
                    sb.append(phone[i])
                }
            } else {
                sb.append(phone[i])
            }
            // The index advances once for each phone character, on top of any literal characters
            // the inner loop inserted.
            ++k
        }

        return sb.toString()
    }

    private fun getPhoneMask() =
        resourceManager.getString(R.string.profile_phone_mask_prefix) + resourceManager.getString(
            R.string.profile_phone_mask
        )

    fun createAvatar(
        avatarUrl: String,
        avatarBitmap: Bitmap?,
        avatarState: ProfileAvatarInteractor.AvatarState
    ) = AvatarData(avatarUrl, avatarBitmap, avatarState)

    fun mapUserData(
        user: GeneralUserData,
        avatarBitmap: Bitmap?,
        avatarState: ProfileAvatarInteractor.AvatarState
    ): UserData {
        // An empty birthday produces an empty string rather than a formatted label.
        val formattedBirthDay =
            if (user.birthDay.isNotEmpty()) if (DateUtil.isServerBirthDatePattern(user.birthDay)) {
                // LocalDate.parse throws on text it cannot read, so this branch depends on the
                // pattern check accepting only parseable dates.
                val jodaDate = LocalDate.parse(user.birthDay)
                val formattedDate = DateFormatter.format(jodaDate.toDateTimeAtStartOfDay(), "dd.MM.yyyy")
                resourceManager.getFormattedString(R.string.profile_general_birth_day, formattedDate)
            } else {
                // A non-empty birthday that fails the pattern check is put into the label without
                // reformatting.
                resourceManager.getFormattedString(R.string.profile_general_birth_day, user.birthDay)
            } else ""

        return UserData(
            user.name,
            user.email,
            applyPhoneMask(user.phone, getPhoneMask()),
            formattedBirthDay,
            createAvatar(user.avatar, avatarBitmap, avatarState)
        )
    }
}
