package com.sy277.v28.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The download button of the game detail page: its text over a bar filled to progress (0..100).
 */
class CustomDownloadGameButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private val bar = Paint().apply { color = 0x40FFFFFF }

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), bar)
        super.onDraw(canvas)
    }
}
