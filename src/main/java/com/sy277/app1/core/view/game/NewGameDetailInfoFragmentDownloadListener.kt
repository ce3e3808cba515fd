/*
 * Mirrors an OkGo download task's lifecycle onto the fragment's download button vb.cdgb, setting
 * its text and progress for start, progress, error, removal and finish. On finish it reads the
 * package name of the downloaded APK. If that package is installed, the button switches to a
 * start-game label; otherwise the file goes to AppUtil for installation. The listener holds the
 * fragment directly and writes to its view binding from every callback.
 */
package com.sy277.app1.core.view.game

import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.tool.AppUtil

import java.io.File
import java.text.DecimalFormat

class NewGameDetailInfoFragmentDownloadListener(
    tag: String,
    private val fragment: NewGameDetailInfoFragment
) : DownloadListener(tag) {
    override fun onStart(progress: Progress?) {
        fragment.vb.cdgb.text = "等待中"
    }

    override fun onProgress(progress: Progress?) {
        progress?.let {
            // A zero total size is handled on its own to avoid dividing by zero; otherwise 512 of
            // 2048 bytes shows 25.00% and sets the bar to 25.
            if (it.totalSize == 0L) {
                fragment.vb.cdgb.text = fragment.getS(R.string.download0)
            }else{
                val df = DecimalFormat("0.00")
                val percent = Math.abs(it.currentSize * 100.0 / it.totalSize)
                val pStr = df.format(percent)
                fragment.vb.cdgb.text = fragment.getS(R.string.download4)+ "${pStr}%"
                fragment.vb.cdgb.progress = percent.toInt()
            }

            // Each listed status overwrites the text set above, while the bar keeps the computed
            // value.
            when (it.status) {
                Progress.NONE -> {
                    fragment.vb.cdgb.text = fragment.getS(R.string.download1)
                }
                Progress.PAUSE -> {
                    fragment.vb.cdgb.text = fragment.getS(R.string.download2)
                }
                Progress.WAITING -> {
                    fragment.vb.cdgb.text = fragment.getS(R.string.download1)
                }
                Progress.LOADING -> {
                    fragment.vb.cdgb.text = "下载中"
                }
                Progress.ERROR -> {
                    fragment.vb.cdgb.text = fragment.getS(R.string.download3)
                }
                Progress.FINISH -> {
                    fragment.vb.cdgb.text = fragment.getS(R.string.yiwancheng)
                }
            }
        }
    }

    override fun onError(progress: Progress?) {
        fragment.vb.cdgb.text = fragment.getS(R.string.download3)
    }

    override fun onFinish(file: File?, progress: Progress?) {
        fragment.vb.cdgb.text = fragment.getS(R.string.lijianzhuang)
        // With no file the button keeps the install label and nothing is installed.
        if (file == null) return

        val packageName = AppUtil.getPackageName(BaseApp.mInstance, file.absolutePath)
        if (AppUtil.checkInstall(BaseApp.mInstance, packageName)) {
            fragment.vb.cdgb.text = fragment.getS(R.string.kaishiyouxi)
            return
        }
        val gameVo = fragment.gameInfoVo
        // A missing game info or need_split_apk counts as 1, which takes the AppUtil.install path;
        // any other value uses installUpdate.
        val needSplitApk = gameVo?.need_split_apk ?: 1
        if (needSplitApk == 1) {
            AppUtil.install(BaseApp.mInstance, file)
        } else {
            AppUtil.installUpdate(BaseApp.mInstance, file)
        }
    }

    override fun onRemove(progress: Progress?) {
        fragment.vb.cdgb.text = fragment.getS(R.string.lijixiazai)
    }
}
