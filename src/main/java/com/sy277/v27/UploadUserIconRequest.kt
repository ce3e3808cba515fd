package com.sy277.v27

import com.sy277.app.core.data.repository.user.UserRepository
import java.io.File

/**
 * Sends the avatar file as user_icon_apply; the callback shows the progress and the outcome.
 */
internal fun uploadUserIconRequest(file: File, a: JPAccountActivity, vm: AccountVM) {
    UserRepository().uploadUserIcon(file, UploadUserIconCallback(a, vm))
}
