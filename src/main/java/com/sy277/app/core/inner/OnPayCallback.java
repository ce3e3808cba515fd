package com.sy277.app.core.inner;

import com.sy277.app.core.data.model.user.PayInfoVo;

/**
 * The answer of an order: the pay data, or the reason it is not paid.
 */
public abstract class OnPayCallback extends OnBaseCallback<PayInfoVo> {
}
