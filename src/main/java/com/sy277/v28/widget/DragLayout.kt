package com.sy277.v28.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.customview.widget.ViewDragHelper
import com.tencent.mmkv.MMKV

/**
 * Lets its child be dragged up and down; where it is let go, the new top is kept and reported.
 * Touches beside the child pass through to the views below.
 */
class DragLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private var callback: ((Int) -> Unit)? = null

    private val helper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = true

        override fun getViewVerticalDragRange(child: View) = height

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) =
            top.coerceIn(0, maxOf(0, height - child.height))

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = child.left

        override fun onViewReleased(child: View, xvel: Float, yvel: Float) {
            MMKV.defaultMMKV().putInt("CG_DRAG_VIEW_ALIGN_RIGHT", child.top)
            callback?.invoke(child.top)
        }
    })

    fun addCallback(cb: (Int) -> Unit) {
        callback = cb
    }

    override fun onInterceptTouchEvent(ev: MotionEvent) = helper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        helper.processTouchEvent(ev)
        return helper.capturedView != null
    }
}
