package com.sy277.app.core.data.model.transaction;

import com.sy277.app.core.data.model.BaseResponseVo;

public class TradePayDataVo extends BaseResponseVo<Object> {
}
