package com.sy277.app1.model.rebate;

/**
 * The banner row at the top of the rebate list.
 */
public class RebateHeaderVo {
}
