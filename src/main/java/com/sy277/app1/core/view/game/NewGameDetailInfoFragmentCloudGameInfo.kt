package com.sy277.app1.core.view.game

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.sy277.app.AppBuildConfig
import com.sy277.v28.model.CloudGameDetail
import com.tencent.mmkv.MMKV

/**
 * execute() is a blocking network call, so invoke must run off the main thread.
 */
internal class NewGameDetailInfoFragmentCloudGameInfo(private val gameId: String) : suspend ()->Unit {
    override suspend fun invoke() {
        val body = OkGo
            .get<String>("${AppBuildConfig.CLOUD_API_URL}VeGameApi/gameDetail?gameId=$gameId")
            .execute()
            .body
        // An empty body parses as "{}", so nothing is stored.
        val body2 = body?.string()?:"{}"
        val cgi = Gson().fromJson(body2, CloudGameDetail::class.java)
        // Landscape stores true and portrait false under CG_GAMEDETAIL_<gameId>. Any other
        // rotation leaves the stored value unchanged.
        cgi?.result?.game_info?.game_rotation?.apply {
            if(this== "portrait"){
                MMKV.defaultMMKV().putBoolean("CG_GAMEDETAIL_$gameId",false)
            }else if(this == "landscape"){
                MMKV.defaultMMKV().putBoolean("CG_GAMEDETAIL_$gameId",true)
            }
        }
    }

}
