/*
 * Launches a cloud game from any of three kinds of game item. Each entry point stores the game id
 * in MMKV, then runs a chain of callbacks: a login check, a real-name certification check and an
 * orientation lookup. The chain ends by starting the landscape or portrait play activity. Any gate
 * that fails opens a login screen, a certification page or a minor dialog and drops the rest of
 * the chain, so the user has to start again. Orientation is read from a per-game MMKV boolean.
 * When it is missing, it is fetched from the cloud API in an IO coroutine and delivered on the
 * main thread.
 */
package com.sy277.v30.cloud.model

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginActivity
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.model.main.recommend.HistoryCloudGameVo
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.v28.model.CloudGameDetail
import com.sy277.v28.ui.ChildCertificationDialog
import com.sy277.v28.ui.CloudGameLandscapeActivity
import com.sy277.v28.ui.CloudGamePortraitActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudGameHelper {
    fun jump2play(
        context: Context,
        gameInfo: TablePlaqueVo.GameItemVo
    ) {

        // A null cloud code falls back to an empty id rather than stopping the launch.
        val id = gameInfo.game_cloud_code_4 ?: ""
        // The id is written before any check runs, so it is stored even when the chain stops at
        // login or certification.
        MMKV.defaultMMKV().encode("CG_GAME_ID", id)
        checkLogin(context) {
            checkRealCertification(context) {
                checkOrientation(id) { isLandscape -> startSession(context, isLandscape) }
            }
        }

    }

    fun jump2play(
        context: Context,
        gameInfo: GameInfoVo
    ) {

        val id = gameInfo.game_cloud_code_4
        MMKV.defaultMMKV().encode("CG_GAME_ID", id)
        checkLogin(context) {
            checkRealCertification(context) {
                // Only this overload records the game in history, using the orientation just
                // resolved, before the session starts.
                checkOrientation(id) { isLandscape ->
                    add2history(gameInfo, isLandscape)
                    startSession(context, isLandscape)
                }
            }
        }

    }

    fun jump2play(
        context: Context,
        gameInfo: HistoryCloudGameVo
    ) {

        val id = gameInfo.hsId
        MMKV.defaultMMKV().encode("CG_GAME_ID", id)
        checkLogin(context) {
            checkRealCertification(context) {
                checkOrientation(id) { isLandscape -> startSession(context, isLandscape) }
            }
        }

    }

    /**
     * When the user is not logged in, the login screen opens and cb is never called.
     */
    fun checkLogin(context: Context, cb: () -> Unit) {
        if (UserInfoModel.getInstance().isLogined) {
            cb.invoke()
        } else {
            context.startActivity(
                Intent(
                    context,
                    LoginActivity::class.java
                )
            )
        }
    }

    /**
     * cb runs only for a certified adult. A certified minor gets a dialog whose callback does
     * nothing, and an uncertified user is sent to the certification page.
     */
    fun checkRealCertification(context: Context, cb: () -> Unit) {
        if (UserInfoModel.getInstance().hasRealNameCertificate()) {
            //未成年用户需要弹框提示
            if (UserInfoModel.getInstance().isChild) {
                ChildCertificationDialog().showDialog(
                    context
                ) { }
            } else {
                cb.invoke()
            }
        } else {
            FragmentHolderActivity.startFragmentInActivity(
                context,
                CertificationFragment.newInstance(
                    BaseApp.getS(R.string.string_certification_tip_2)
                )
            )
        }
    }

    /**
     * A cached entry answers at once on the caller's thread. Otherwise the answer arrives later on
     * the main thread, or never arrives if the fetch yields no usable rotation.
     */
    fun checkOrientation(id: String, cb: (Boolean) -> Unit) {
        val mmkv = MMKV.defaultMMKV()!!
        if (mmkv.containsKey("CG_GAMEDETAIL_$id")) {
            cb.invoke(mmkv.decodeBool("CG_GAMEDETAIL_$id", true))
        } else {
            getCloudGameInfo(id) { isLandscape -> cb.invoke(isLandscape) }
        }
    }

    private fun getCloudGameInfo(id: String, cb: (Boolean) -> Unit) {
        // This check is repeated here, so a value cached by an earlier fetch is not requested
        // again.
        if(!MMKV.defaultMMKV().containsKey("CG_GAMEDETAIL_$id")){
            // A failed request or an unreadable reply leaves nothing cached and cb uncalled.
            GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                val response =
                    OkGo.get<String>("${AppBuildConfig.CLOUD_API_URL}VeGameApi/gameDetail?gameId=$id")
                        .execute()
                // A null body becomes an empty JSON object, which parses to a bean with no
                // rotation and so matches no branch.
                val dataStr = response.body?.string() ?: "{}"
                val gsonBean: CloudGameDetail? =
                    Gson().fromJson(
                        dataStr,
                        CloudGameDetail::class.java
                    )
                // Only the exact strings "portrait" and "landscape" are handled. Any other value
                // caches nothing and leaves cb uncalled.
                when (gsonBean?.result?.game_info?.game_rotation) {
                    "portrait" -> {
                        // The result is cached before switching threads, so later launches of this
                        // game skip the network call.
                        MMKV.defaultMMKV().putBoolean("CG_GAMEDETAIL_$id", false)
                        // cb is switched to the main thread because it goes on to start an
                        // activity.
                        withContext(Dispatchers.Main) {
                            cb.invoke(false)
                        }
                    }
                    "landscape" -> {
                        MMKV.defaultMMKV().putBoolean("CG_GAMEDETAIL_$id", true)
                        withContext(Dispatchers.Main) {
                            cb.invoke(true)
                        }
                    }
                }
            }
        }
    }

    private fun startSession(context: Context, isLandscape: Boolean) {
        // true opens the landscape activity and false the portrait one, both started from the
        // given context.
        if (isLandscape) CloudGameLandscapeActivity.startGame(context) else CloudGamePortraitActivity.startGame(context)
    }

    fun add2history(infoVo: GameInfoVo, isLandscape: Boolean) {
        // The work is handed to the game info object together with the resolved orientation.
        infoVo.cacheTempCloudGameData(isLandscape)
    }
}
