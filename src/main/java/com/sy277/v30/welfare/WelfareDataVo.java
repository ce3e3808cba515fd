/*
 * A response whose data is typed only as Object.
 */
package com.sy277.v30.welfare;

import com.sy277.app.core.data.model.BaseResponseVo;

public class WelfareDataVo extends BaseResponseVo<Object> {
}
