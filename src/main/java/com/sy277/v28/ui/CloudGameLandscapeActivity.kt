/*
 * Landscape variant of HSCloudGameActivity. It reports true from getOrientation, supplies the
 * landscape layout, and names itself in getJumpClass. startGame opens it with a plain Intent.
 */
package com.sy277.v28.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import com.blankj.utilcode.util.AdaptScreenUtils
import com.sy277.app.R

class CloudGameLandscapeActivity :
    HSCloudGameActivity() {
    override fun getOrientation(): Boolean = true

    /**
     * The font scale is forced to 1.0, so the system font size setting does not enlarge text. The
     * resources are then adapted so the screen height maps to 360 design units.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        val configuration: Configuration = res.configuration
        configuration.fontScale = 1.0f
        res.updateConfiguration(configuration, res.displayMetrics)
        return AdaptScreenUtils.adaptHeight(res, 360)
    }

    override fun initLayout(): Int = R.layout.activity_play_landscape

    override fun getJumpClass(): Class<*> = CloudGameLandscapeActivity::class.java

    companion object {
        fun startGame(activity: Context) {
            val intent = Intent(activity, CloudGameLandscapeActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
