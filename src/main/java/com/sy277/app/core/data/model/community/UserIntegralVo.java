package com.sy277.app.core.data.model.community;

import com.sy277.app.core.data.model.user.UserInfoVo;

/**
 * The reply of get_user_integral: the user's info, whose integral the task centre reads.
 */
public class UserIntegralVo extends UserInfoVo {
}
