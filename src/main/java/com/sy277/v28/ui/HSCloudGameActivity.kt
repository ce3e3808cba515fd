/*
 * Runs a full-screen cloud game session on VeGameEngine. onCreate prepares the engine and the
 * views, then initCloudGame checks login and real-name status. When a check fails it opens the
 * login or certification screen, and onResume repeats the check when the user comes back. Once the
 * checks pass, initConfig gets cached or fresh STS credentials through getNetData, builds a
 * GamePlayConfig bound to the container view, records play history and starts the stream. JSON
 * messages from the remote game drive login replies through sendAuthMessage and payment links,
 * while the floating CloudGameFloat offers exit, quality switching and pinning a launcher shortcut
 * that relaunches in shortcut mode.
 */
package com.sy277.v28.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.lifecycle.coroutineScope

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.muugi.shortcut.core.Executor
import com.muugi.shortcut.core.Shortcut
import com.muugi.shortcut.core.ShortcutAction
import com.muugi.shortcut.core.setIcon
import com.muugi.shortcut.core.setIntent
import com.muugi.shortcut.setting.ShortcutPermission
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.config.AppStatusManager
import com.sy277.app.core.data.model.user.UserInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.databinding.DialogCloudGameExitBinding
import com.sy277.app.databinding.DsCreateShortcutBinding
import com.sy277.app.databinding.DsPermissionBinding
import com.sy277.app.db.table.hisotry.HistoryDbHelper
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.encrypt.Base64
import com.sy277.app1.model.main.recommend.HistoryCloudGameVo
import com.sy277.v28.model.STSBean
import com.sy277.v28.utils.HarmonyOsUtils
import com.sy277.v28.widget.CloudGameFloat
import com.sy277.v28.widget.DragLayout
import com.tencent.mmkv.MMKV
import com.volcengine.androidcloud.common.model.StreamStats
import com.volcengine.cloudcore.common.mode.LocalStreamStats
import com.volcengine.cloudcore.common.mode.Role
import com.volcengine.cloudgame.GamePlayConfig
import com.volcengine.cloudgame.VeGameEngine
import com.volcengine.cloudphone.apiservice.IMessageChannel
import com.volcengine.cloudphone.apiservice.StreamProfileChangeCallBack
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener

import java.nio.charset.StandardCharsets

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the layout, the activity class that shortcuts launch and the orientation flag
 * stored with history entries. The activity is also the engine's player listener and stream
 * listener.
 */
abstract class HSCloudGameActivity : AppCompatActivity(), IGamePlayerListener,
    IStreamListener {
    /**
     * Assigned in onCreate; finish, onPause and onResume all call it, so it must be set before any
     * of them run.
     */
    lateinit var veGameEngine: VeGameEngine
    /**
     * Built only after credentials arrive in initConfig, then handed to veGameEngine.start.
     */
    private var mGamePlayConfig: GamePlayConfig? = null
    /**
     * View the engine renders into; initView finds it before initCloudGame runs, so the config
     * builder receives it.
     */
    private var mContainer: ViewGroup? = null
    /**
     * True when launched from a pinned shortcut. It chooses where initCloudGame reads the cloud
     * id, which history path initConfig takes, and whether finish ends the process.
     */
    private var isShortCut = false
    private var cgf: CloudGameFloat? = null
    private var bgFrame: FrameLayout? = null
    private var ivBG: ImageView? = null
    private var tvProgress: TextView? = null
    private var ivAnimation: ImageView? = null
    /**
     * Set once initConfig begins; after that onResume no longer re-runs the login and real-name
     * checks.
     */
    private var hasInit = false
    /**
     * Set when the login screen was opened, so onResume knows to re-check login on return.
     */
    private var isToLogin = false
    /**
     * Set when the certification screen was opened, so onResume re-checks certification on return.
     */
    private var isToRealName = false
    /**
     * Keeps hideAnimation to a single run and stops setBg from reloading the loading GIF after the
     * stream has started.
     */
    private var isHide = false
    /**
     * Set by finish so onPodExit does not finish a second time.
     */
    private var isFinish = false
    /**
     * Time of the last back press that was swallowed; onKeyDown needs a second press within 1000
     * ms of it.
     */
    private var lastBackPress: Long = 0
    /**
     * Repeating sender started by sendAuthMessage; it is cancelled on auth_ok, before a new auth
     * send, and in onDestroy.
     */
    private var job: Job? = null

    private val TAG = "VeGame"
    companion object {
        /**
         * Intent extra keys; requestPinShortcut writes them into the shortcut intent, and onCreate
         * and initCloudGame read the shortcut flag and the cloud game id back.
         */
        private const val BUNDLE_CLOUD_GAME_ID = "gameid"
        private const val BUNDLE_GAME_ID = "game_id"
        private const val BUNDLE_GAME_TYPE = "game_type"
        private const val BUNDLE_IS_CLOUD_GAME = "isShortcut"
        /**
         * Shared flags that this class only reads, in onResume, after the user returns from the
         * login or certification screens.
         */
        var loginResult = false
        var certificateResult = false
        var isChild = false
    }

    /**
     * Layout passed to setContentView; it must contain every view id that initView looks up.
     */
    abstract fun initLayout(): Int

    /**
     * Activity class that a pinned shortcut's intent launches.
     */
    abstract fun getJumpClass(): Class<*>

    /**
     * Orientation value saved into each history entry by save2history.
     */
    abstract fun getOrientation(): Boolean

    /**
     * 适配刘海
     */
    private fun adaptScreen() {
        val decorView = window.decorView
        // Immersive sticky fullscreen with hidden navigation, laid out as if the bars were absent
        // so the stream view keeps its size when they briefly appear.
        val option =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        decorView.systemUiVisibility = option
        // Reapplies the flags whenever the system clears the fullscreen bit, for example after a
        // swipe reveals the bars.
        decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN != View.SYSTEM_UI_FLAG_FULLSCREEN) {
                window.decorView.systemUiVisibility = option
            }
        }
        // The cutout mode field only exists from API 28, so older devices keep just the flags set
        // above.
        if (Build.VERSION_CODES.P > Build.VERSION.SDK_INT) {
            return
        }
        val lp = window.attributes
        // Lets content draw into the display cutout along the short edges.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppStatusManager.getInstance().appStatus = 1
        veGameEngine = VeGameEngine.getInstance()
        val status = veGameEngine.status
        if (Utils.getApp() == null) {
            Utils.init(application)
        }
        if (status == 1) {
            veGameEngine.init(application)
        }
        adaptScreen()
        // Read before initCloudGame runs, because that method branches on it.
        isShortCut = intent.getBooleanExtra(BUNDLE_IS_CLOUD_GAME, false)
        // The layout must be set before initView looks up ids, and initView must run before
        // initCloudGame writes to tvProgress and reads mContainer.
        setContentView(initLayout())
        initView()
        initCloudGame()
        // The same lazy instance is removed in onDestroy.
        Shortcut.getSingleInstance().addShortcutCallback(cb)
    }

    // 获取玩家信息
    private fun getUserInfo() {
        // Restores the last login from MMKV. The remote lookup runs only when uid is positive and
        // the token and username are both non-empty; otherwise the login screen opens at once.
        val uid = MMKV.defaultMMKV().decodeInt("KEY_USER_INFO_MODEL_LAST_LOGIN_UID", 0)
        val token = MMKV.defaultMMKV().decodeString("KEY_USER_INFO_MODEL_LAST_LOGIN_TOKEN", "") ?: ""
        val username = MMKV.defaultMMKV().decodeString("KEY_USER_INFO_MODEL_LAST_LOGIN_USERNAME", "") ?: ""
        if (uid > 0 && token.isNotEmpty() && username.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.IO) {
                // On success the user is logged in locally and initCloudGame runs again, now
                // passing its login check. Any other result opens the login screen with isToLogin
                // set, so onResume re-checks afterwards.
                fetchUserInfo(uid, token, username, object : OnBaseCallback<UserInfoVo>() {
                    override fun onSuccess(vo: UserInfoVo?) {
                        if (vo?.isStateOK == true && vo.data != null) {
                            UserInfoModel.getInstance().login(vo.data!!)
                            initCloudGame()
                        } else {
                            isToLogin = true
                            FragmentHolderActivity.startFragmentInActivity(
                                this@HSCloudGameActivity,
                                LoginFragment.newObj()
                            )
                        }
                    }
                })
            }
        } else {
            isToLogin = true
            FragmentHolderActivity.startFragmentInActivity(
                this,
                LoginFragment.newObj()
            )
        }
    }

    /**
     * isPassRealName lets onResume bypass the certificate check when the certification screen
     * reported success.
     */
    private fun initCloudGame(isPassRealName: Boolean = false) {
        // Runs on the main thread because it updates tvProgress and starts activities.
        GlobalScope.launch(Dispatchers.Main) {
            tvProgress?.text = "登录校验中."
            if (UserInfoModel.getInstance().isLogined) {
                tvProgress?.text = "实名认证校验中."
                if (isPassRealName || UserInfoModel.getInstance().hasRealNameCertificate()) {
                    // Child accounts get a dialog that finishes the activity instead of starting
                    // the game.
                    if (UserInfoModel.getInstance().isChild) {
                        ChildCertificationDialog().showDialog(this@HSCloudGameActivity) {
                            finish()
                        }
                    } else {
                        val mmkv = MMKV.defaultMMKV()
                        val uid = UserInfoModel.getInstance().userInfo?.uid ?: 0
                        val token = UserInfoModel.getInstance().userInfo?.token ?: ""
                        val tgid = UserInfoModel.getInstance().userInfo?.tgid
                        // Example: uid 12, token abc and no tgid give uid=12&token=abc&tgid=
                        // before encoding. The result is stored under CG_USER_INFO and sent when
                        // the game asks for auth.
                        val authInfo = "uid=$uid&token=$token&tgid=${tgid ?: ""}"
                        mmkv.putString("CG_USER_INFO", cloudEncode(authInfo))
                        // Stream profile defaults to 1 and audio to on; the float menu's quality
                        // switch writes the profile key.
                        val videoProfileId = mmkv.getInt("CG_STREAM_PROFILE", 1)
                        val enableAudio = mmkv.getBoolean("CG_AUDIO_PROFILE", true)
                        // Shortcut launches take the cloud game id from the intent extra; normal
                        // launches take the one saved under CG_GAME_ID.
                        if (isShortCut) {
                            val cloudId = intent.getStringExtra(BUNDLE_CLOUD_GAME_ID)
                            initConfig(uid.toString(), videoProfileId,cloudId,enableAudio)
                        } else {
                            val cloudId = mmkv.getString("CG_GAME_ID", "")
                            initConfig(uid.toString(), videoProfileId,cloudId,enableAudio)
                        }
                    }
                } else {
                    // 未通过实名认证
                    isToRealName = true
                    // The certification result comes back through onResume, guided by
                    // isToRealName.
                    val message = BaseApp.getS(R.string.string_certification_tip_2)
                    FragmentHolderActivity.startFragmentInActivity(
                        this@HSCloudGameActivity,
                        CertificationFragment.newInstance(message)
                    )
                }
            } else {
                getUserInfo()
            }
        }
    }

    /**
     * Scrambles the text reversibly by mapping each UTF-8 byte b to 127 - b, kept as a signed
     * byte, and then Base64-encoding the result. For example, 'u' (117) becomes 10. Applying the
     * same map twice restores the original byte.
     */
    private fun cloudEncode(source: String): String {
        val bytes = source.toByteArray(StandardCharsets.UTF_8)
        for (i in bytes.indices) {
            bytes[i] = (127 - bytes[i]).toByte()
        }
        val dst = Base64.encode(bytes)
        return String(dst)
    }

    /**
     * Callers must pass a non-null orderingId, because it is unwrapped with !! while the config is
     * built.
     */
    private fun initConfig(uuid: String, videoProfileId: Int,orderingId:String?,enableAudio:Boolean) {
        tvProgress?.text = "云游戏加载中,若长时间未进入游戏,请连续触发两次 '返回' ,再重新进入"
        // Set before the asynchronous credential fetch, so a resume during the fetch does not
        // start the checks again.
        hasInit = true// 防止多次登录

        // The block runs on the main thread once getNetData delivers credentials; a null bean
        // skips the start entirely.
        getNetData { stsBean ->
            stsBean?.let { bean ->
                val builder = GamePlayConfig.Builder()
                builder.userId(uuid)//用户ID
                    .ak(bean.ak)
                    .sk(bean.sk)
                    .token(bean.token)
                    .container(mContainer)
                    .roundId("custom_$uuid${System.currentTimeMillis()}")//**同一个用户的不同启动身份，请使用不同的round_id
                    .videoStreamProfileId(videoProfileId)
                    .gameId(orderingId!!)//游戏ID
                    .enableAcceleratorSensor(false)//加速度传感器
                    .enableGravitySensor(false)//重力传感器
                    .enableGyroscopeSensor(false)//陀螺仪传感器
                    .enableMagneticSensor(false)//磁场传感器
                    .enableOrientationSensor(true)//方向传感器
                    .enableVibrator(false)//Vibrator
                    .enableLocationService(false)//定位服务
                    .enableLocalKeyboard(true)//本地键盘
                    .keyBoardEnable(true)//键盘输入
                    .autoRecycleTime(300)//disconnect recycle time
                    .enableFileChannel(false)//文件传输通道
                    .role(Role.PLAYER)//角色设定
                    .roomType(0)//房间类型
                    .streamListener(this)
                // Shortcut launches only update the existing history row for this uid and game;
                // normal launches save a new entry from the details cached in MMKV.
                if (isShortCut) {
                    lifecycle.coroutineScope.launch {
                        HistoryDbHelper().update(uuid.toIntOrNull() ?: 0, orderingId)
                    }
                }else{
                    save2history()
                }
                mGamePlayConfig = builder.build()
                veGameEngine.muteAudio(!enableAudio)
                // The message channel is fetched only after the engine's core manager callback
                // fires.
                veGameEngine.addCloudCoreManagerListener {
                    val channel = veGameEngine.messageChannel
                    channel?.let { messageChannel ->
                        messageChannel.setMessageListener(object :
                            IMessageChannel.IMessageReceiver {
                            override fun onReceiveMessage(message: IMessageChannel.IChannelMessage) {
                                try {
                                    val json = JSONObject(message.payload)
                                    // Payloads are JSON objects with a type field. Unknown or
                                    // absent types are ignored, and malformed JSON is caught
                                    // below.
                                    when(json.optString("type","")){
                                        "auth_ok"->{
                                            // 玩家登录成功, 可以取消定时任务
                                            job?.cancel()
                                        }
                                        "auth"->{
                                            // 请求登录信息
                                            val userInfo = MMKV.defaultMMKV().getString("CG_USER_INFO", "")
                                            // Cancels any earlier sender so that repeated auth
                                            // requests do not leave several loops running.
                                            job?.cancel()
                                            sendAuthMessage(messageChannel,"yqauth:$userInfo")
                                        }
                                        "pay"->{
                                            val payUrl = json.optString("payUrl") // 支付链接
                                            // Full http URLs are opened as given. Any other value
                                            // gets a scheme parameter and the package name
                                            // appended, with a fixed package name used if none is
                                            // available.
                                            val uri: Uri = if (payUrl.startsWith("http")) {
                                                Uri.parse(payUrl)
                                            } else {
                                                val packageName = BaseApp.mInstance.packageName
                                                Uri.parse(payUrl + "&schemeUrl=sdk277sy&packageName=" + (packageName ?: "com.game277.btgame"))
                                            }
                                            val intent = Intent(Intent.ACTION_VIEW, uri)
                                            // NEW_TASK is needed because the view intent is
                                            // started from the application context rather than an
                                            // activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            BaseApp.mInstance.startActivity(intent)
                                        }
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }

                            // Send results, readiness and remote online or offline events are not
                            // acted on.
                            override fun onSentResult(success: Boolean, messageId: String) {
                            }

                            override fun ready() {
                            }

                            override fun onError(code: Int, message: String) {
                                Log.e(TAG, "onError : $code $message")
                            }

                            override fun onRemoteOffline(remoteId: String) {
                            }

                            override fun onRemoteOnline(remoteId: String) {
                            }
                        })
                    }
                }
                //视频清晰度等相关信息切换监听
                val claritySetting = veGameEngine.clarityService
                // Reports the outcome of quality switches that the float menu requests through
                // onStreamChange.
                claritySetting?.setStreamProfileChangeListener(object : StreamProfileChangeCallBack {
                    override fun onVideoStreamProfileChange(
                        isSuccess: Boolean,
                        from: Int,
                        to: Int
                    ) {
                        Log.e(TAG, "onVideoStreamProfileChange")
                        if (isSuccess) {
                            ToastT.success(this@HSCloudGameActivity,"清晰度切换成功")
                        }
                    }

                    override fun onError(code: Int, message: String) {
                        Log.e(TAG, "onVideoStreamProfileChange onError")
                        ToastT.error(this@HSCloudGameActivity,"清晰度切换失败: $message")
                    }
                })
                // Passing this activity as listener routes the session callbacks below to it.
                mGamePlayConfig?.let {
                    veGameEngine.start(it, this@HSCloudGameActivity)
                }
            }
        }
    }

    /**
     * Copies the game details cached under the cg_detail_ keys into a history row. It runs only
     * when the name, game id and cloud id keys all exist. Missing optional fields become empty
     * strings or 0, and a missing user gives uid -1.
     */
    internal fun save2history() {
        lifecycle.coroutineScope.launch {
            val mmkv = MMKV.defaultMMKV()
            if (mmkv.containsKey("cg_detail_game_name_a") &&
                mmkv.containsKey("cg_detail_game_id") &&
                mmkv.containsKey("cg_detail_cloud_game_id")
            ) {
                val uid = UserInfoModel.getInstance().userInfo?.uid ?: -1
                val name = mmkv.decodeString("cg_detail_game_name_a", "")
                val icon = mmkv.decodeString("cg_detail_game_icon", "")
                val gameId = mmkv.decodeInt("cg_detail_game_id", 0)
                val gameType = mmkv.decodeInt("cg_detail_game_type", 0)
                val genre = mmkv.decodeString("cg_detail_genre", "")
                val cloudId = mmkv.decodeString("cg_detail_cloud_game_id", "")
                val vo = HistoryCloudGameVo(
                    name ?: "",
                    genre ?: "",
                    icon ?: "",
                    getOrientation(),
                    uid,
                    System.currentTimeMillis(),
                    cloudId ?: "",
                    gameId,
                    gameType
                )
                // The row is saved before the keys are cleared, and clearing them stops the same
                // details from being saved again on a later launch.
                HistoryDbHelper().save(vo)

                // 清空数据
                mmkv.removeValuesForKeys(
                    arrayOf(
                        "cg_detail_cloud_game",
                        "cg_detail_game_name_a",
                        "cg_detail_game_name_b",
                        "cg_detail_game_icon",
                        "cg_detail_genre",
                        "cg_detail_game_type",
                        "cg_detail_game_id",
                        "cg_detail_cloud_game_id",
                        "cg_detail_cloud_game_orientation"
                    )
                )
            }
        }
    }

    private fun initFeatures(){

    }

    private fun setRotation(rotation: Int) {

    }

    /**
     * The float collapse is queued on every call, before the guards. The loading layers are hidden
     * only once, 1500 ms after the first call that finds all three views.
     */
    private fun hideAnimation() {
        //延迟收起浮层
        cgf?.postDelayed({ cgf?.collect() }, 5000)

        //避免崩溃
        if (ivBG == null || ivAnimation == null || bgFrame == null) {
            return
        }

        if (isHide) {
            return
        }

        //隐藏一次
        isHide = true

        //延迟隐藏加载背景
        ivBG?.postDelayed({
            ivBG?.visibility = View.GONE
            ivAnimation?.visibility = View.GONE
            bgFrame?.visibility = View.GONE
        }, 1500)
    }


    override fun onStreamPaused() {
    }

    override fun onStreamResumed() {
    }

    /**
     * The loading screen is cleared when the stream starts.
     */
    override fun onStreamStarted() {
        if (!isHide) {
            hideAnimation()
        }
    }

    override fun onFirstAudioFrame(uid: String) {
    }

    override fun onFirstRemoteVideoFrame(uid: String) {
    }

    override fun onStreamConnectionStateChanged(state: Int) {
    }

    override fun onLocalStreamStats(localStreamStats: LocalStreamStats) {
    }

    override fun onStreamStats(streamStats: StreamStats) {
    }

    override fun onNetworkChanged(type: Int) {
    }

    override fun onNetworkQuality(quality: Int) {
    }

    /**
     * Codes 20000, 30001, 30010 and 40011 through 40044 close the session with a toast. Any other
     * code shows its message in the progress text and a toast, and the game stays open. For
     * example, 40020 closes the session and 40045 does not.
     */
    override fun onError(errCode: Int, errMsg: String) {
        var isFatal = false
        if (errCode == 20000 || errCode == 30001 || errCode == 30010) {
            isFatal = true
        } else if (errCode in 40011..40044) {
            isFatal = true
        }
        if (isFatal) {
            Toast.makeText(this, "code" + errCode + "msg" + errMsg, Toast.LENGTH_LONG).show()
            finish()
        } else {
            tvProgress?.text = errMsg
            ToastT.error(this, errMsg)
        }
    }

    override fun onWarning(code: Int, message: String) {
        ToastT.warning(this, message)
    }

    override fun onServiceInit() {
        initFeatures()
    }

    /**
     * Forwards the new orientation to the engine and resets the loading text for the new layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        VeGameEngine.getInstance().rotate(newConfig.orientation)
        setBg()
    }

    /**
     * The GIF reloads only while the loading layer is still shown; the progress text is reset in
     * every case.
     */
    private fun setBg() {
        if (ivBG != null && ivAnimation != null && !isHide) {
            Glide.with(this).asGif()
                .load(R.mipmap.cg_loading)
                .into(ivAnimation!!)
        }
        tvProgress?.text = "加载游戏中,若长时间未进入游戏,请连续触发两次 '返回' 操作,重新进入"
    }

    /**
     * Lazy, so the same callback object is added in onCreate and removed in onDestroy.
     */
    private val cb: Shortcut.Callback by lazy {
        CloudGameCallback()
    }

    /**
     * 添加行为回调
     * @see com.muugi.shortcut.core.ShortcutAction
     */
    private val action: ShortcutAction by lazy {
        // Handles the pinning results. A permission request shows this activity's dialog. A
        // successful create or update sets harmony_os_shortcut_permission, which onLauncher reads
        // to skip the permission dialog.
        object : ShortcutAction() {
            override fun showPermissionDialog(context: Context, check: Int, executor: Executor) {
                this@HSCloudGameActivity.showPermissionDialog()
            }

            override fun onCreateAction(requestPinShortcut: Boolean, check: Int, executor: Executor) {
                if (requestPinShortcut) {
                    Toast.makeText(this@HSCloudGameActivity, "添加成功", Toast.LENGTH_SHORT).show()
                    MMKV.defaultMMKV().putBoolean("harmony_os_shortcut_permission",true)
                }
            }

            override fun onUpdateAction(updatePinShortcut: Boolean) {
                if (updatePinShortcut) {
                    Toast.makeText(this@HSCloudGameActivity, "更新成功", Toast.LENGTH_SHORT).show()
                    MMKV.defaultMMKV().putBoolean("harmony_os_shortcut_permission",true)
                }
            }
        }
    }

    override fun onDetectDelay(ms: Long) {
        // Hands the measured delay in milliseconds to the float's network indicator.
        cgf?.netQuality(ms)
    }

    override fun onRotation(rotations: Int) {
        this.setRotation(rotations)
    }

    override fun onPodExit(code: Int, msg: String) {
        // Prevents a second finish when the pod exits after the user has already left.
        if (!isFinish) {
            finish()
        }
    }

    override fun onPlaySuccess(
        roundId: String,
        clarityId: Int,
        extraMap: Map<String, String>,
        gameId: String,
        reservedId: String
    ) {
    }

    override fun onDestroy() {
        super.onDestroy()
        Shortcut.getSingleInstance().removeShortcutCallback(cb)
        job?.cancel()
    }

    /**
     * Stops the engine before the activity finishes. Shortcut launches then end the whole process
     * with exitProcess(0).
     */
    override fun finish() {
        isFinish = true
        veGameEngine.stop()
        super.finish()
        if (isShortCut) {
            exitProcess(0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        // The first back press is swallowed with a toast and its time is recorded; a second press
        // within 1000 ms goes to the default handling. For example, presses at 0 and 800 ms pass
        // through, while presses at 0 and 1200 ms only show the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val curTime = System.currentTimeMillis()
            if (curTime - lastBackPress < 1000) {
                super.onKeyDown(keyCode, event)
            } else {
                lastBackPress = curTime
                Toast.makeText(this@HSCloudGameActivity, "连续两次退出游戏.", Toast.LENGTH_SHORT).show()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the stream and lets the screen sleep; onResume reverses both.
        veGameEngine.pause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    override fun onResume() {
        super.onResume()
        veGameEngine.resume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The re-checks after the login or certification screens apply only before initConfig has
        // begun.
        if (!hasInit) {
            if (isToLogin) {
                // 从登录页面返回，判断是否登录成功
                if (!loginResult && !UserInfoModel.getInstance().isLogined) {
                    finish()
                } else {
                    isToLogin = false
                    initCloudGame()
                }
            }
            if (isToRealName) {
                // A child flag from certification shows the child dialog and stops here.
                if (isChild) {
                    ChildCertificationDialog().showDialog(this) { finish() }
                    return
                }
                // 从实名认证页面返回
                if (!certificateResult && (!UserInfoModel.getInstance().isLogined || !UserInfoModel.getInstance().hasRealNameCertificate())) {
                    finish()
                } else {
                    isToRealName = false
                    initCloudGame(certificateResult)
                }
            }
        }
    }

    private fun initView() {
        mContainer = findViewById(R.id.container)
        ivBG = findViewById(R.id.iv)
        tvProgress = findViewById(R.id.tv)
        ivAnimation = findViewById(R.id.ivAnimation)
        bgFrame = findViewById(R.id.frame)
        // isHide is still false at this point, so the loading GIF starts together with the layout.
        setBg()
        cgf = findViewById(R.id.cgf)
        val relParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The float's top margin is restored from MMKV with a default of 120 px. The drag layout
        // callback then moves it to each new offset it reports.
        val margin = MMKV.defaultMMKV().getInt("CG_DRAG_VIEW_ALIGN_RIGHT", 120)
        relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        relParams.addRule(RelativeLayout.ALIGN_PARENT_START)
        relParams.topMargin = margin
        cgf?.layoutParams = relParams
        findViewById<DragLayout>(R.id.drag)?.addCallback {
            val lp = cgf?.layoutParams as RelativeLayout.LayoutParams?
            if (lp != null) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                lp.addRule(RelativeLayout.ALIGN_PARENT_START)
                lp.topMargin = it
                cgf?.layoutParams = lp
            }
        }
        cgf?.cb = object : CloudGameFloat.CGFCallback {
            override fun onExit() {
                showExitDialog {
                    finish()
                }
            }

            override fun onStreamChange(index: Int) {
                // Saves the chosen profile so the next launch starts with it, then asks the engine
                // to switch now; the result arrives in the clarity listener.
                MMKV.defaultMMKV().putInt("CG_STREAM_PROFILE", index)
                val clarityService = veGameEngine.clarityService
                clarityService?.switchVideoStreamProfileId(index)
            }

            override fun onLauncher() {
                // 此处为了兼容鸿蒙
                if (HarmonyOsUtils.isHarmonyOs()) {
                    val isFirst = MMKV.defaultMMKV().getBoolean("harmony_os_shortcut_permission",false)
                    if (isFirst){
                        showLauncherDialog(true)
                    }
                    else {
                        showPermissionDialog()
                    }
                } else {
                    showLauncherDialog()
                }
            }

        }
    }

    /**
     * 合并两个Drawable
     * @param base 底图(先绘制, 铺满整个区域)
     * @param badge 角标(后绘制, 位于右下角)
     * @return 合并后的Drawable
     */
    private fun combineDrawables(
        base: Drawable,
        badge: Drawable
    ): Drawable {
        // With a 256 px square canvas, the badge covers the 112 px square from (144,144) to
        // (256,256), which is the bottom-right corner.
        val size = 256 // 指定合成后Drawable的大小
        val edge = 144 // 角标左上角的偏移

        // 创建目标Bitmap
        val combinedBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combinedBitmap)

        // 绘制底图
        base.setBounds(
            0, 0, size, size
        )
        base.draw(canvas)

        // 绘制角标
        badge.setBounds(
            edge, edge, size,
            size
        )
        badge.draw(canvas)


        // Wrapping the bitmap with resources lets the drawable follow the display density.
        return BitmapDrawable(resources, combinedBitmap)
    }

    private fun requestPinShortcut() {
        // The Glide load blocks, so it runs off the main thread; the shortcut is built and pinned
        // back on the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            val mmkv = MMKV.defaultMMKV()
            // Without a loadable icon the shortcut takes the placeholder icon.
            var drawable = try {
                Glide.with(this@HSCloudGameActivity)
                    .load(mmkv.getString("CG_GAMEICON", ""))
                    .submit()
                    .get()
            } catch (e: Exception) {
                // Any load failure falls back to the placeholder icon.
                ContextCompat.getDrawable(this@HSCloudGameActivity, R.mipmap.ic_placeholder)!!
            }
            val cloudDrawable =
                ContextCompat.getDrawable(this@HSCloudGameActivity, R.mipmap.cloud_edge)
            cloudDrawable?.let {
                drawable = combineDrawables(drawable, it)
            }
            withContext(Dispatchers.Main) {
                // The shortcut id is the numeric game id, so pinning the same game again reuses
                // the same id.
                val builder = ShortcutInfoCompat.Builder(
                    this@HSCloudGameActivity,
                    mmkv.getInt("CG_GAMEID", 0).toString()
                )
                val name = mmkv.getString("CG_GAMENAME", "")
                builder.setShortLabel(name!!)
                builder.setAlwaysBadged()
                builder.setIcon(drawable, this@HSCloudGameActivity, false)
                // The intent carries the ids from MMKV plus the shortcut flag, which onCreate and
                // initCloudGame read on launch.
                val intent = Intent(this@HSCloudGameActivity, getJumpClass())
                intent.putExtra(BUNDLE_CLOUD_GAME_ID, mmkv.getString("CG_GAME_ID", ""))
                intent.putExtra(BUNDLE_GAME_ID, mmkv.getInt("CG_GAMEID", 0))
                intent.putExtra(BUNDLE_GAME_TYPE, mmkv.getInt("CG_GAMETYPE", 0))
                intent.putExtra(BUNDLE_IS_CLOUD_GAME, true)
                builder.setIntent(intent, Intent.ACTION_VIEW)
                Shortcut.getSingleInstance().requestPinShortcut(
                    this@HSCloudGameActivity,
                    info = builder.build(),
                    executor = action
                )
            }

        }
    }

    /**
     * 检查快捷方式启动权限
     * @see com.muugi.shortcut.setting.ShortcutPermission.check
     *
     * @return `true` 有权限
     *          `false` 无权限
     */
    private fun checkLauncherPermission(): Boolean {
        return ShortcutPermission.check(this) == 0
    }

    private fun showPermissionDialog() {
        // Shows nothing when permission is already granted. The button opens the launcher settings
        // page and closes the dialog.
        if (!this.checkLauncherPermission()) {
            val binding = DsPermissionBinding.inflate(
                layoutInflater
            )
            val dialog = CustomDialog(
                this,
                binding.root,
                SizeUtils.dp2px(320f),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            binding.btnPermission.setOnClickListener {
                Shortcut.getSingleInstance().openSetting(this)
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showLauncherDialog(isHarmonyOS:Boolean = false) {
        // isHarmonyOS bypasses the permission check, relying on the flag that onLauncher has
        // already read.
        if (!isHarmonyOS && !this.checkLauncherPermission()) {
            this.showPermissionDialog()
        } else {
            val binding = DsCreateShortcutBinding.inflate(
                layoutInflater
            )
            val dialog = CustomDialog(
                this,
                binding.root,
                SizeUtils.dp2px(320f),
                LinearLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            binding.btnCreate.setOnClickListener {
                requestPinShortcut()
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun getNetData(function: (STSBean?) -> Unit) {
        // Reuses the STS credentials cached under STSTOKEN while isNotExpire is true; otherwise it
        // fetches new ones with a blocking OkGo call. Any exception is only printed, and in that
        // case the callback never runs and the game does not start.
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            val stsToken = MMKV.defaultMMKV().getString("STSTOKEN", null)
            val certification: STSBean? = if (stsToken == null || stsToken.isEmpty()) {
                null
            } else {
                Gson().fromJson(stsToken, STSBean::class.java)
            }
            if (certification?.isNotExpire() != true) {
                val body =
                    OkGo.get<Any>("${AppBuildConfig.CLOUD_API_URL}VeGameApi/token").execute().body
                // A missing body becomes {}, which Gson parses into an empty bean rather than
                // null; the raw text is cached for the next launch.
                val data = body?.string() ?: "{}"
                MMKV.defaultMMKV().putString("STSTOKEN", data)
                val certificationNow = Gson().fromJson(data, STSBean::class.java)
                // Fresh credentials are delivered on the main thread and the method returns, so
                // the callback runs exactly once.
                withContext(Dispatchers.Main) { function(certificationNow) }
                return@launch
            }
            withContext(Dispatchers.Main) {
                function(certification)
            }
        }
    }

    private fun showExitDialog(onExit: () -> Unit) {
        val binding = DialogCloudGameExitBinding.inflate(LayoutInflater.from(this))
        val dialog = CustomDialog(
            this,
            binding.root,
            SizeUtils.dp2px(320F),
            WindowManager.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // The dialog cannot be dismissed by back or by an outside touch, so the user must choose
        // to continue or exit. Exit dismisses the dialog before running onExit.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        binding.tvGoOn.setOnClickListener {
            dialog.dismiss()
        }
        binding.tvExit.setOnClickListener {
            dialog.dismiss()
            onExit()
        }
        dialog.show()
    }

    internal fun sendAuthMessage(channel: IMessageChannel, authInfo: String) {
        // Sends authInfo on the main thread once a second, up to 30 sends. It stops early when the
        // job is cancelled by auth_ok, by a newer auth request or by onDestroy.
        job = GlobalScope.launch(Dispatchers.IO){
            repeat(30) {
                delay(1000)
                withContext(Dispatchers.Main) {
                    channel.send(authInfo,null)
                }
            }
        }
    }

}
