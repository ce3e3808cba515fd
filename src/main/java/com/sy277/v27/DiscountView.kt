package com.sy277.v27

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The discount badge of a game ("5.5折").
 */
class DiscountView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setDiscount(discount: String?) {
        text = "${discount ?: ""}折"
    }
}
