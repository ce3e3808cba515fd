package com.sy277.app.core.data.model.rebate;

/**
 * The row of a rebate list with nothing in it.
 */
public class RebateEmptyDataVo {
}
