/*
 * A server reply whose data is left as an untyped Object.
 */
package com.sy277.app.core.data.model.mainpage.navigation;

import com.sy277.app.core.data.model.BaseResponseVo;

public class GameNavigationListVo extends BaseResponseVo<Object> {
}
