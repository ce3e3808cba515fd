/*
 * A server reply whose data field is typed only as Object.
 */
package com.sy277.app1.model.main;

import com.sy277.app.core.data.model.BaseResponseVo;

public class PopVo extends BaseResponseVo<Object> {
}
