/*
 * Reply of the plus_record request; its data is an untyped Object.
 */
package com.sy277.app1.model.plus;

import com.sy277.app.core.data.model.BaseResponseVo;

public class PlusRecordVo extends BaseResponseVo<Object> {
}
