package com.sy277.v28.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The cloud-play button of the game detail page, shown for games that have a cloud version.
 */
class CustomCloudGameButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
