package com.sy277.app.core.data.model.share;

import com.sy277.app.core.data.model.BaseResponseVo;

public class InviteDataVo extends BaseResponseVo<Object> {
}
