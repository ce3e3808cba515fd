package com.sy277.app.core.data.model.version;

import com.sy277.app.core.data.model.BaseResponseVo;

public class VersionVo extends BaseResponseVo<Object> {
}
