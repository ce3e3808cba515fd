/*
 * A server reply whose data stays an untyped Object for callers to inspect.
 */
package com.sy277.app.core.data.model.activity;

import com.sy277.app.core.data.model.BaseResponseVo;

public class ActivityInfoListVo extends BaseResponseVo<Object> {
}
