package com.sy277.app1.model.search;

import com.sy277.app.core.data.model.BaseResponseVo;

public class SearchServerListVo extends BaseResponseVo<Object> {
}
