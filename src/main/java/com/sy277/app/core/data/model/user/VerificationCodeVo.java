package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseResponseVo;

public class VerificationCodeVo extends BaseResponseVo<Object> {
}
