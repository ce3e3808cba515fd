package com.sy277.app.core.data.model.community;

import com.sy277.app.core.data.model.BaseResponseVo;

public class UserIntegralVo extends BaseResponseVo<Object> {
}
