/*
 * A server reply with data typed as Object and read no further here.
 */
package com.sy277.app1.model.me;

import com.sy277.app.core.data.model.BaseResponseVo;

public class ExtendsVo extends BaseResponseVo<Object> {
}
