package com.sy277.v21.ui.holder

import android.content.Context
import com.sy277.app1.core.view.main.holder.RecommendTTHolder

/** An ad card in a banner's place: the plaque's picture. */
class BannerCPItemView(context: Context, type: Int) : RecommendTTHolder(context)
