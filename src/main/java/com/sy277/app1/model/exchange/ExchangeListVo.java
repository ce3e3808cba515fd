/*
 * A server reply whose data is held as an untyped Object.
 */
package com.sy277.app1.model.exchange;

import com.sy277.app.core.data.model.BaseResponseVo;

public class ExchangeListVo extends BaseResponseVo<Object> {
}
