package com.sy277.v28.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.sy277.app.R

/**
 * The floating panel of a cloud-game session: a tab showing the delay, which opens the clarity
 * choices, the desktop shortcut and the exit.
 */
class CloudGameFloat(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface CGFCallback {
        fun onExit()
        fun onStreamChange(index: Int)
        fun onLauncher()
    }

    var cb: CGFCallback? = null

    private val panel = LinearLayout(context).apply { orientation = VERTICAL }

    private val tvNet = item(R.string.caidan) { panel.visibility = if (panel.visibility == VISIBLE) GONE else VISIBLE }

    init {
        orientation = VERTICAL
        setBackgroundColor(0x99000000.toInt())
        addView(tvNet)
        addView(panel)
        // stream profile ids of the clarity choices
        listOf(R.string.biaoqing to 1, R.string.gaoqing to 2, R.string.chaoqing to 3).forEach { (text, id) ->
            panel.addView(item(text) { cb?.onStreamChange(id) })
        }
        panel.addView(item(R.string.chuangjianzhuomiankuaijiefangshi) { cb?.onLauncher() })
        panel.addView(item(R.string.tuichuyouxi) { cb?.onExit() })
    }

    private fun item(text: Int, click: () -> Unit) = TextView(context).apply {
        setText(text)
        setTextColor(Color.WHITE)
        setPadding(24, 16, 24, 16)
        setOnClickListener { click() }
    }

    /** Folds the panel up to its tab. */
    fun collect() {
        panel.visibility = GONE
    }

    fun netQuality(ms: Long) {
        tvNet.text = context.getString(R.string.yanchi, ms)
    }
}
