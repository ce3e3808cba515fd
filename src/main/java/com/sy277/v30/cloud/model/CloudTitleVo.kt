package com.sy277.v30.cloud.model

/** A section title of the cloud-game tab. */
class CloudTitleVo(val title: String)
