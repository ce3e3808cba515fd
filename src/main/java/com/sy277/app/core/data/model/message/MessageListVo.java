/*
 * A server reply whose data stays an Object for callers to cast.
 */
package com.sy277.app.core.data.model.message;

import com.sy277.app.core.data.model.BaseResponseVo;

public class MessageListVo extends BaseResponseVo<Object> {
}
