package com.sy277.v22

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link taps for texts with ClickableSpans: a touch on a link runs it; any other touch is left to
 * the view (no scrolling or selection of the text).
 */
class CustomLinkMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val layout = widget.layout ?: return false
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) return false
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private val instance = CustomLinkMovementMethod()

        @JvmStatic
        fun getInstance(): CustomLinkMovementMethod = instance
    }
}
