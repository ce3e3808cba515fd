/*
 * A server reply whose data is left as a plain Object.
 */
package com.sy277.app.core.data.model.mainpage;

import com.sy277.app.core.data.model.BaseResponseVo;

public class FloatItemInfoVo extends BaseResponseVo<Object> {
}
