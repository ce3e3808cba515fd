/*
 * Reply of the user_vip_tester request, parsed as the base reply.
 */
package com.sy277.app1.model.plus;

import com.sy277.app.core.data.model.BaseVo;

public class PlusVo extends BaseVo {
}
