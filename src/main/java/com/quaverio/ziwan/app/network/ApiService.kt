/*
 * Declares the Retrofit contract the app uses to reach its backend, together with a process-wide
 * table of base-address pools. Each pool is a list of base URLs, two per pool by default, and the
 * companion getters choose one entry using currentDomainIndex. pointAllHostsAt can replace every
 * pool with a single server before any request is made. Most request methods carry a Domain-Name
 * header whose value matches a key returned by domainUrlPoolsForFailover, which ties the request
 * to a pool. The remaining methods either take a complete address through @Url or use relative
 * paths with no such header.
 */
package com.quaverio.ziwan.app.network

import com.android.webrtcsdkdev.net.bean.StreamTokenInfo2
import com.quaverio.ziwan.data.MessageCount
import com.quaverio.ziwan.data.model.ResultData
import com.quaverio.ziwan.data.model.ShareModel
import com.quaverio.ziwan.data.model.bean.ApiResponse
import com.quaverio.ziwan.data.model.bean.AreaBean
import com.quaverio.ziwan.data.model.bean.AttachInfoBean
import com.quaverio.ziwan.data.model.bean.AuthInfo
import com.quaverio.ziwan.data.model.bean.AuthRecord
import com.quaverio.ziwan.data.model.bean.DevInfoResponse
import com.quaverio.ziwan.data.model.bean.DevNetInfo
import com.quaverio.ziwan.data.model.bean.DeviceBean
import com.quaverio.ziwan.data.model.bean.DeviceConfig
import com.quaverio.ziwan.data.model.bean.ExpireResponse
import com.quaverio.ziwan.data.model.bean.FileBean
import com.quaverio.ziwan.data.model.bean.GeneralResponse
import com.quaverio.ziwan.data.model.bean.GraphicsCaptcha
import com.quaverio.ziwan.data.model.bean.GroupItemBean
import com.quaverio.ziwan.data.model.bean.LoginBean
import com.quaverio.ziwan.data.model.bean.MyInfoBean
import com.quaverio.ziwan.data.model.bean.OrderBean
import com.quaverio.ziwan.data.model.bean.PayDataResponse
import com.quaverio.ziwan.data.model.bean.PromotionBean
import com.quaverio.ziwan.data.model.bean.PushTask
import com.quaverio.ziwan.data.model.bean.PushTaskResult
import com.quaverio.ziwan.data.model.bean.RechargeBean
import com.quaverio.ziwan.data.model.bean.RedeemCode
import com.quaverio.ziwan.data.model.bean.ShareBean
import com.quaverio.ziwan.data.model.bean.ShareFile
import com.quaverio.ziwan.data.model.bean.TransferRecord
import com.quaverio.ziwan.data.model.bean.UrlBean
import com.quaverio.ziwan.data.model.bean.UserFile
import com.quaverio.ziwan.data.model.bean.UserInfo
import com.quaverio.ziwan.data.model.bean.VersionBean
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.ControlTokenInfo2
import com.quaverio.ziwan.data.model.bean.tencent.InstanceInfo
import com.quaverio.ziwan.data.model.bean.tencent.InstanceListInfo
import com.quaverio.ziwan.data.model.bean.tencent.ResponseGetStreamIceAddr
import com.quaverio.ziwan.data.model.bean.tencent.StreamTokenInfo
import com.quaverio.ziwan.data.model.bean.tencent.TencentDevInfo

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations. Each
 * suspend method performs one HTTP call when it is awaited. For methods that return a body type
 * directly, a non-2xx status or a body the converter cannot parse is raised as an exception rather
 * than returned.
 */
interface ApiService {
    /**
     * Holds mutable state that every caller in the process shares: the pool lists, the selected
     * index and the push URL. Changing any of them affects every later request that reads them.
     */
    companion object {
        private const val DOMAIN_INDEX: Int = 0

        @Volatile
        var currentDomainIndex: Int = 0
            private set

        val _DEFAULT_DOMAIN: String
            get() = _DEFAULT_DOMAINS.get(currentDomainIndex)

        val LOGIN_DOMAIN: String
            get() = LOGIN_DOMAINS.get(currentDomainIndex)

        val VERSION_DOMAIN: String
            get() = VERSION_DOMAINS.get(currentDomainIndex)

        val PUB_HOST_URL: String
            get() = PUB_DOMAINS.get(currentDomainIndex)

        val ORDER_HOST_URL: String
            get() = ORDER_DOMAINS.get(currentDomainIndex)

        /**
         * This pool uses the same hosts as the pub pool but ends in "api/". A relative path such
         * as "v1/instance/reboot" therefore resolves under that segment, giving
         * ".../api/v1/instance/reboot".
         */
        val TENCENT_HOST_URL: String
            get() = TENCENT_DOMAINS.get(currentDomainIndex)

        val TOKEN_HOST_URL: String
            get() = TOKEN_DOMAINS.get(currentDomainIndex)

        /**
         * The value ends in "s/" and is a prefix rather than a root, so a caller appends a share
         * key directly to it.
         */
        val SHARE_HOST_URL: String
            get() = SHARE_DOMAINS.get(currentDomainIndex)

        val IMAGE_HOST_URL: String
            get() = IMAGE_DOMAINS.get(currentDomainIndex)

        val CHAT_HOST_URL: String
            get() = CHAT_DOMAINS.get(currentDomainIndex)

        /**
         * Unlike every other default pool, this value has no trailing "/". A caller joining a path
         * must supply the leading slash itself. Retrofit also rejects a base URL that does not end
         * in "/".
         */
        val FILE_HOST_URL: String
            get() = FILE_DOMAINS.get(currentDomainIndex)

        /**
         * Builds a new read-only map on each call from the current pool references, so after
         * pointAllHostsAt every list in it has exactly one entry. There are eleven keys, and seven
         * of them have a matching Domain-Name constant below. The similar keys "file" and "files"
         * map to different pools: _DEFAULT_DOMAINS and FILE_DOMAINS.
         */
        fun domainUrlPoolsForFailover(): kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> {
            return kotlin.collections.mapOf(
                Pair("login", LOGIN_DOMAINS),
                Pair("version", VERSION_DOMAINS),
                Pair("pub", PUB_DOMAINS),
                Pair("order", ORDER_DOMAINS),
                Pair("tencent", TENCENT_DOMAINS),
                Pair("token", TOKEN_DOMAINS),
                Pair("chat", CHAT_DOMAINS),
                Pair("file", _DEFAULT_DOMAINS),
                Pair("files", FILE_DOMAINS),
                Pair("share", SHARE_DOMAINS),
                Pair("image", IMAGE_DOMAINS)
            )
        }

        /**
         * Each pool is declared as a var holding an immutable listOf. Swapping the whole
         * reference, as pointAllHostsAt does, is the only way the contents change. In the
         * defaults, index 0 is the primary host and index 1 the backup.
         */
        private var _DEFAULT_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://file.primary.example/", "https://file.backup.example/")
        private var LOGIN_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://apis.primary.example/", "https://apis.backup.example/")
        private var VERSION_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://cdn.primary.example/", "https://cdn.backup.example/")
        private var PUB_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://pub.primary.example/", "https://pub.backup.example/")
        private var ORDER_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://webapi.primary.example/", "https://webapi.backup.example/")
        private var TENCENT_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://pub.primary.example/api/", "https://pub.backup.example/api/")
        private var TOKEN_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://token.primary.example/", "https://token.backup.example/")
        private var SHARE_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://y.primary.example/s/", "https://y.backup.example/s/")
        private var IMAGE_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://icon.primary.example/icon_", "https://icon.backup.example/icon_")
        /**
         * This is the only default pool on plain http with an explicit port (7997), so requests
         * routed here by the chat header are not sent over TLS.
         */
        private var CHAT_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("http://r.primary.example:7997/", "http://r.primary.example:7997/")
        private var FILE_DOMAINS: kotlin.collections.List<kotlin.String> =
            listOf("https://files.primary.example", "https://files.backup.example")

        /**
         * Points every host at one server, keeping each host's path shape (tencent "api/", share
         * "s/", image "icon_", files without the trailing "/"). App.initializeNetwork calls it when
         * the "ziwan.server" setting is given, before anything reads these lists.
         */
        fun pointAllHostsAt(server: String) {
            val base = server.trimEnd('/') + "/"
            // Each pool becomes a one-element list. Any currentDomainIndex other than 0 would make
            // the next getter read throw.
            _DEFAULT_DOMAINS = listOf(base); LOGIN_DOMAINS = listOf(base); VERSION_DOMAINS = listOf(base)
            PUB_DOMAINS = listOf(base); ORDER_DOMAINS = listOf(base); TOKEN_DOMAINS = listOf(base)
            CHAT_DOMAINS = listOf(base); TENCENT_DOMAINS = listOf(base + "api/")
            SHARE_DOMAINS = listOf(base + "s/"); IMAGE_DOMAINS = listOf(base + "icon_")
            FILE_DOMAINS = listOf(base.trimEnd('/'))
            PUSH_FILE_URL = base + "push.json"
        }

        /** 取推送地址的完整 URL（getPushFileUrl 的 @Url） */
        var PUSH_FILE_URL: String = "https://push-host.example/push.json"

        // 预定义域名标识
        const val LOGIN_DOMAIN_NAME: String  = "login"
        const val PUB_DOMAIN_NAME: String = "pub"
        const val ORDER_DOMAIN_NAME: String = "order"
        const val TENCENT_DOMAIN_NAME: String = "tencent"
        const val CHAT_DOMAIN_NAME: String = "chat"
        const val TOKEN_DOMAIN_NAME: String = "token"
        const val VERSION_DOMAIN_NAME: String = "version"
    }

    /**
     * 短信登录
     */
    @FormUrlEncoded
    @POST("api/smslogin")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}", "Cache-Control: no-cache")
    suspend fun loginByCode(
        @Field("tel") phone: String,
        @Field("tel_code") telCode: String,
        @Field("tel_uuid") telUuid: String
    ): ApiResponse<LoginBean>

    /**
     * 添加分组
     */
    @FormUrlEncoded
    @POST("client/group")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun addGroup(
        @Field("Token") token: String,
        @Field("name") name: String
    ): ApiResponse<String>

    @POST("attach.info.json")
    @FormUrlEncoded
    @Headers("Domain-Name: ${PUB_DOMAIN_NAME}")
    suspend fun attachInfo(
        @Query("token") token: String,
        @Field("_t") t: Long
    ): ApiResponse<AttachInfoBean>

    /**
     * All three attachment values are sent as separate form fields, and the token stays in the
     * query. The reply is read as ApiResponse<Boolean>.
     */
    @POST("attach.upd.json")
    @FormUrlEncoded
    @Headers("Domain-Name: ${PUB_DOMAIN_NAME}")
    suspend fun attachUpd(
        @Query("token") token: String,
        @Field("AttachFile") attachFile: String,
        @Field("BackFile") backFile: String,
        @Field("AttachTxt") attachTxt: String
    ): ApiResponse<Boolean>

    /**
     * Sends only the text field and, unlike attachUpd, reads the reply as ApiResponse<String>.
     */
    @POST("attach.wxupd.json")
    @FormUrlEncoded
    @Headers("Domain-Name: ${PUB_DOMAIN_NAME}")
    suspend fun attachWxUpd(
        @Query("token") token: String,
        @Field("AttachTxt") attachTxt: String
    ): ApiResponse<String>

    /**
     * 收回授权
     */
    @FormUrlEncoded
    @POST("user/authback")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun authBack(
        @Query("token") token: String,
        @Field("ids") ids: String
    ): ApiResponse<Boolean>

    /**
     * 我分享给下线的
     */
    @FormUrlEncoded
    @POST("user/authlist")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun authList(
        @Field("Token") token: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int,
        @Field("phoneType") phoneType: Int
    ): ApiResponse<ArrayList<AuthRecord>>

    /**
     * 授权信息
     */
    @GET("authinfo.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun authinfo(
        @Query("token") token: String
    ): ApiResponse<AuthInfo>

    /**
     * 给上级人分享
     */
    @FormUrlEncoded
    @POST("user/authto")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun authto(
        @Query("token") token: String,
        @Field("ids") ids: String,
        @Field("dty") dty: Int,
        @Field("val") `val`: Int,
        @Field("user") user: String
    ): ApiResponse<Boolean>

    /**
     * 我分享给下线的回收
     */
    @FormUrlEncoded
    @POST("user/authuserback")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun authuserback(
        @Query("token") token: String,
        @Field("ids") ids: String
    ): ApiResponse<Boolean>

    /**
     * 切换云机
     */
    @FormUrlEncoded
    @POST("order")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun changeDevice(
        @Query("token") token: String,
        @Field("type") type: String,
        @Field("m") m: Int = 1,
        @Field("sbids") ids: String,
        @Field("area") area: Int,
        @Field("days") days: Int
    ): PayDataResponse

    /**
     * 检查云机到期时间
     */
    @GET("userlastexpire.json")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun checkDeviceExpire(
        @Query("token") token: String
    ): ExpireResponse

    /**
     * 校验兑换码
     */
    @FormUrlEncoded
    @POST("redeemcode.check.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun checkRedeemCode(
        @Query("token") token: String,
        @Field("cards") code: String
    ): GeneralResponse<RedeemCode>

    /**
     * 检测用户精灵
     */
    @FormUrlEncoded
    @POST("checklogin.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun checklogin(
        @Query("token") token: String,
        @Field("_t") t: Long
    ): ApiResponse<UserInfo>

    /**
     * 检测令牌
     */
    @GET("api/checktoken2")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun checktoken(
        @Query("token") token: String
    ): ApiResponse<String>

    /**
     * There is no Domain-Name header, so the path is relative to the Retrofit instance's base URL.
     * The caller builds the RequestBody, including its media type, and Retrofit sends it
     * unchanged.
     */
    @POST("delete")
    suspend fun deleteFile(
        @Query("token") token: String,
        @Body body: RequestBody
    ): ApiResponse<Boolean>

    /**
     * 分组删除
     */
    @DELETE("client/group")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun deleteGroup(
        @Query("Token") token: String,
        @Query("id") id: String
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST
    suspend fun devInfo(
        @Url url: String,
        @Field("cmd") cmd: String,
        @Field("from") from: Int
    ): DevInfoResponse

    /**
     * The token is sent as the query parameter "Token" with a capital T, matching the other
     * client/ endpoints. The no-cache header asks HTTP caches not to serve a stored list.
     */
    @GET("client/device_list2")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}", "Cache-Control: no-cache")
    suspend fun deviceList(
        @Query("Token") token: String
    ): ApiResponse<ArrayList<DeviceBean>>

    /**
     * 设备网络信息
     */
    @FormUrlEncoded
    @POST("client/dev_network")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}", "Cache-Control: no-cache")
    suspend fun devsNetwork(
        @Field("Token") token: String,
        @Field("devList") devArray: String,
        @Field("isp") isp: Int
    ): DevNetInfo

    /**
     * Sends two query values, token and ziw, together with a caller-built raw body, relative to
     * the base URL. The reply is read as ApiResponse<String>.
     */
    @POST("download")
    suspend fun downloadFile(
        @Query("token") token: String,
        @Query("ziw") ziw: String,
        @Body body: RequestBody
    ): ApiResponse<String>

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("forget")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun forgetPassword(
        @Field("tel") tel: String,
        @Field("tel_code") telCode: String,
        @Field("tel_uuid") telUuid: String,
        @Field("password") password: String
    ): ApiResponse<String>

    /**
     * 产品列表
     */
    @GET("product")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun getArea(
        @Query("token") token: String,
        @Query("type") type: Int
    ): AreaBean

    /**
     * 获取图片验证码
     */
    @GET("auth/code")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun getGraphicsCaptcha(): ApiResponse<GraphicsCaptcha>

    /**
     * This is a GET, so the token travels as the "Token" query parameter rather than a form field.
     * The reply is a list of GroupItemBean.
     */
    @GET("client/group2")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun getGroups(
        @Query("Token") token: String
    ): ApiResponse<ArrayList<GroupItemBean>>

    //获取天启实例列表信息
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v2/instance/list")
    suspend fun getInstanceListInfo(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, Any>
    ): ResultData<InstanceListInfo>

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("mobile/getPhoneCode")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun getPhoneCode(
        @Field("tel") phone: String,
        @Field("captcha_code") code: String,
        @Field("captcha_uuid") uuid: String,
        @Field("type") type: String
    ): ApiResponse<String>

    /**
     * 产品配置
     */
    @GET("product.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun getProduct(): ArrayList<DeviceConfig>

    /**
     *取推送地址
     */
    @FormUrlEncoded
    @POST
    suspend fun getPushFileUrl(
        @Url url: String = PUSH_FILE_URL, // 提供默认值，调用者可以覆盖
        @Query("token") token: String,
        @Field("id") id: String,
        @Field("name") name: String,
        @Field("sbid") sbid: String,
        @Field("pub") pub: Int
    ): ApiResponse<FileBean>

    /**
     * 获取实例连接令牌
     */
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v1/instance/stream/token/get")
    suspend fun getStreamConnnectToken(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, String>
    ): ResultData<StreamTokenInfo>

    /**
     * 获取实例连接令牌
     */
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v2/instance/stream/token/get")
    suspend fun getStreamConnnectToken2(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, String>
    ): ResultData<StreamTokenInfo2>

    /**
     * The whole address comes from the caller and no pool header is set. The reply is parsed
     * straight into ResponseGetStreamIceAddr.
     */
    @GET
    suspend fun getStreamIceAddr(@Url fullPath: String): ResponseGetStreamIceAddr

    /**
     * Follows the same shape as attachInfo, with the token in the query and _t as the only form
     * field, but routes to the order pool and reads an ApiResponse<Boolean>.
     */
    @FormUrlEncoded
    @POST("apiuser.gettest.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun getTest(
        @Query("token") token: String,
        @Field("_t") t: Long
    ): ApiResponse<Boolean>

    // 获取文件列表
    @GET("list2")
    suspend fun getUserFileList(@Query("token") token: String): ApiResponse<ArrayList<UserFile>>

    /**
     * 更新器版本号
     */
    @GET("ziw-ver.txt")
    @Headers("Domain-Name: ${VERSION_DOMAIN_NAME}", "Cache-Control: no-cache")
    suspend fun getVersion(): VersionBean

    //获取天启WS连接令牌
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v1/instance/control/token/get")
    suspend fun getWsConnectToken(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, Any>
    ): ResultData<ControlTokenInfo>

    //获取天启WS连接令牌
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v2/instance/control/token/get")
    suspend fun getWsConnectToken2(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, Any>
    ): ResultData<List<ControlTokenInfo2>>

    /**
     * Every field is always present in the form. The two tel_ values are sent alongside username
     * and password, so callers pass them even when they only log in with a password.
     */
    @FormUrlEncoded
    @POST("client/login")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("tel_uuid") telUuid: String,
        @Field("tel_code") telCode: String
    ): ApiResponse<LoginBean>

    /**
     * 令牌登录
     */
    @GET("api/tokenlogin")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}", "Cache-Control: no-cache")
    suspend fun loginByToken(
        @Query("token") token: String
    ): ApiResponse<LoginBean>

    /**
     * Same shape as attachInfo, on the pub pool. The reply carries MyInfoBean.
     */
    @POST("my.info.json")
    @FormUrlEncoded
    @Headers("Domain-Name: ${PUB_DOMAIN_NAME}")
    suspend fun myInfo(
        @Query("token") token: String,
        @Field("_t") t: Long
    ): ApiResponse<MyInfoBean>

    /**
     * 我的云机
     */
    @FormUrlEncoded
    @POST("user/myphone")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun myPhone(
        @Query("token") token: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int,
        @Field("ShareUser") shareUser: Int,
        @Field("PhoneType") phoneType: Int
    ): ApiResponse<ArrayList<AuthRecord>>

    /**
     * 回报渠道信息
     */
    @FormUrlEncoded
    @POST("client/openapp")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun openapp(
        @Field("oaid") uuid: String
    ): ApiResponse<Boolean>

    /**
     * 账户订单信息
     */
    @FormUrlEncoded
    @POST("user/myorder")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun orderList(
        @Query("token") token: String,
        @Field("page") page: Int = 1,
        @Field("limit") limit: Int = 20,
        @Field("search") search: String
    ): ApiResponse<List<OrderBean>>

    /**
     * 推广记录
     */
    @POST("refreport.list.json")
    @FormUrlEncoded
    @Headers("Domain-Name: ${PUB_DOMAIN_NAME}")
    suspend fun promotionHistory(
        @Query("token") token: String,
        @Field("_t") t: Long
    ): ApiResponse<List<PromotionBean>>

    /**
     * 购买
     */
    @FormUrlEncoded
    @POST("pay")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun purchase(
        @Query("token") token: String,
        @Field("type") type: String,
        @Field("m") m: Int = 3,
        @Field("pid") pid: String,
        @Field("nums") nums: Int,
        @Field("area") area: Int
    ): PayDataResponse

    //上传APK到腾讯仓库
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v2/instance/app/install")
    suspend fun pushApkToTencent(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, Any>
    ): ResultData<List<PushTaskResult>>

    @FormUrlEncoded
    @POST
    suspend fun pushFile2OwnDevice(
        @Url serverUrl: String,
        @Field("install") bool: String,
        @Field("token") token: String,
        @Field("url") url: String
    ): ApiResponse<PushTask>

    //上传文件到腾讯仓库
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v2/instance/file/upload")
    suspend fun pushFileToTencent(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, Any>
    ): ResultData<List<PushTaskResult>>

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("idcard.check.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun realNameAuth(
        @Query("token") token: String,
        @Field("id") id: String,
        @Field("name") name: String
    ): ApiResponse<Boolean>

    //重启实例
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v1/instance/reboot")
    suspend fun reboot(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, Any>
    ): ResultData<List<InstanceInfo>>

    /**
     * This overloads the form-bodied reboot above. A call with a single String argument selects
     * this GET, which reads the raw reply body as a String.
     */
    @GET
    suspend fun reboot(@Url url: String): String

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("depost.request.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun recharge(
        @Query("token") token: String,
        @Field("m") m: Int,
        @Field("rurl") rurl: String,
        @Field("Amount") amount: String,
        @Field("PayType") type: String
    ): PayDataResponse

    /**
     * 充值记录
     */
    @FormUrlEncoded
    @POST("depost.list.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun rechargeHistory(
        @Query("token") token: String,
        @Field("page") page: Int = 1,
        @Field("limit") limit: Int = 20,
        @Field("state") state: Int = 0,
        @Field("note") note: String
    ): ApiResponse<List<RechargeBean>>

    //恢复实例
    @Headers("Domain-Name: ${TENCENT_DOMAIN_NAME}")
    @POST("v1/instance/recovery")
    suspend fun recovery(
        @Query("token") token: String,
        @Query("idcu") idcu: String,
        @Body body: HashMap<String, Any>
    ): ResultData<List<InstanceInfo>>

    /**
     * 使用兑换码
     */
    @FormUrlEncoded
    @POST("redeemcode.used.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun redeemCode(
        @Query("token") token: String,
        @Field("cards") cards: String,
        @Field("sbs") devices: String,
        @Field("area") area: String,
        @Field("m") m: Int = 1
    ): ApiResponse<String>

    /**
     * Seven form fields are sent, using the field names exactly as written, and the reply is read
     * as ApiResponse<String>. Everything here routes to the login pool.
     */
    @FormUrlEncoded
    @POST("user/register2")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun register(
        @Field("tel") tel: String,
        @Field(value = "tel_code") telCode: String,
        @Field(value = "tel_uuid") telUuid: String,
        @Field(value = "password") password: String,
        @Field("ruser") ruser: String,
        @Field("register_orgin") registerOrgin: Int,
        @Field("oaid") oaid: String
    ): ApiResponse<String>

    /**
     * There is no Domain-Name header, so the path resolves against the base URL. The id, old name
     * and new name travel as form fields, while the token goes in the query.
     */
    @POST("rename")
    @FormUrlEncoded
    suspend fun rename(
        @Query("token") token: String,
        @Field("Id") id: String,
        @Field("OName") oName: String,
        @Field("NName") nName: String
    ): ApiResponse<Boolean>

    /**
     * 续费
     */
    @FormUrlEncoded
    @POST("order")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun renewal(
        @Query("token") token: String,
        @Field("type") type: String,
        @Field("m") m: Int = 3,
        @Field("sbids") ids: String,
        @Field("days") days: Int
    ): PayDataResponse

    /**
     * The caller supplies the complete address, and the reply is read as ApiResponse<String>.
     */
    @GET
    suspend fun reset(@Url fullPath: String) : ApiResponse<String>

    /**
     * All three values go in the query string of a GET on the token pool, so none of them is
     * placed in a request body.
     */
    @GET("tencent/instancetoken")
    @Headers("Domain-Name: ${TOKEN_DOMAIN_NAME}")
    suspend fun saveInstanceToken(
        @Query("id") id: String,
        @Query("token") token: String,
        @Query("cks") cks: String
    ): ApiResponse<Boolean>

    /**
     * 设置分组
     */
    @FormUrlEncoded
    @POST("client/device_list")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun setGroup(
        @Field("Token") token: String,
        @Field("groupId") groupId: String,
        @Field("devList") devArray: String
    ): ApiResponse<String>

    /**
     * 设置安全码
     */
    @FormUrlEncoded
    @POST("user/setsafetycode")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun setSecurityCode(
        @Query("token") token: String,
        @Field("tel_code") telCode: String,
        @Field("tel_uuid") telUuid: String,
        @Field("safety_code") security: String
    ): ApiResponse<Boolean>

    /**
     * Same shape as deleteFile. The caller builds the body, and the path is relative to the base
     * URL.
     */
    @POST("shareclose")
    suspend fun shareClose(
        @Query("token") token: String,
        @Body body: RequestBody
    ): ApiResponse<Boolean>

    /**
     * The ArrayList body is serialized by whichever converter the Retrofit instance was built
     * with. days is sent as a query parameter next to token.
     */
    @POST("share")
    suspend fun shareFiles(
        @Query("token") token: String,
        @Query("days") days: Int,
        @Body body: ArrayList<ShareModel>
    ): ApiResponse<ShareBean>

    /**
     * Only path and key are sent, and there is no token. The reply is a single ShareFile.
     */
    @GET("shareinfo")
    suspend fun shareInfo(
        @Query("path") path: String,
        @Query("key") key: String
    ): ApiResponse<ShareFile>

    /**
     * 取分享列表
     */
    @GET("sharelist")
    suspend fun shareList(@Query("token") token: String): ApiResponse<ArrayList<ShareFile>>

    /**
     * 分享转存
     */
    @POST("share")
    suspend fun shareSave(
        @Query("token") token: String,
        @Body body: RequestBody
    ): ApiResponse<Boolean>

    //获取设备网络信息
    @FormUrlEncoded
    @POST("tencent/dev_network")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}", "Cache-Control: no-cache")
    suspend fun tencentDevsNetwork(
        @Query("token") token: String,
        @Field("devList") devList: String
    ): ApiResponse<ArrayList<TencentDevInfo>>

    /**
     * 转移同意
     */
    @FormUrlEncoded
    @POST("apiphonemove.accept.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun transferAccept(
        @Query("token") token: String,
        @Field("id") id: String
    ): ApiResponse<Boolean>

    /**
     * 转移同意列表
     */
    @FormUrlEncoded
    @POST("apiphonemove.acceptlist.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun transferAcceptList(
        @Query("token") token: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): ApiResponse<ArrayList<TransferRecord>>

    /**
     * 转移取消
     */
    @FormUrlEncoded
    @POST("apiphonemove.cancel.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun transferCancel(
        @Query("token") token: String,
        @Field("ids") ids: String
    ): ApiResponse<Boolean>

    /**
     * 发起转移
     */
    @FormUrlEncoded
    @POST("apiphonemove.request.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun transferRequest(
        @Query("token") token: String,
        @Field("PhoneIds") ids: String,
        @Field("ToUser") user: String,
        @Field("safety_code") code: String
    ): ApiResponse<Boolean>

    /**
     * 发起转移列表
     */
    @FormUrlEncoded
    @POST("apiphonemove.requestlist.json")
    @Headers("Domain-Name: ${ORDER_DOMAIN_NAME}")
    suspend fun transferRequestList(
        @Query("token") token: String,
        @Field("page") page: Int,
        @Field("limit") limit: Int
    ): ApiResponse<ArrayList<TransferRecord>>

    /**
     * The caller-built body is sent as is to the relative path "upload". The reply is read as
     * ApiResponse<String>.
     */
    @POST("upload")
    suspend fun uploadFile(
        @Query("token") token: String,
        @Body body: RequestBody
    ): ApiResponse<String>

    @Multipart
    @POST("spread.asmx")
    @Headers("Domain-Name: ${PUB_DOMAIN_NAME}")
    suspend fun uploadIdcard(
        @Query("token") token: String,
        @Part image: MultipartBody.Part
    ): ApiResponse<UrlBean>

    /**
     * 获取未读消息
     */
    @FormUrlEncoded
    @POST("leavemsg.json")
    @Headers("Domain-Name: ${CHAT_DOMAIN_NAME}")
    suspend fun unReadMessageCount(@Field("user") user: String): MessageCount

    /**
     * 分组编辑
     */
    @FormUrlEncoded
    @PUT("client/group")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun updateGroup(
        @Field("Token") token: String,
        @Field("id") id: String,
        @Field("value") name: String
    ): ApiResponse<String>

    /**
     * 修改备注
     */
    @FormUrlEncoded
    @PUT("client/device_list")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun updateRemark(
        @Field("Token") token: String,
        @Field("name") name: String,
        @Field("devList") devArray: String
    ): ApiResponse<String>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("api/userinfo")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun userInfo(@Field("token") token: String): ApiResponse<UserInfo>

    /**
     * 注销账户
     */
    @FormUrlEncoded
    @POST("api/userdelete")
    @Headers("Domain-Name: ${LOGIN_DOMAIN_NAME}")
    suspend fun userdelete(@Query("token") token: String,
                           @Field("pass") password: String
    ): ApiResponse<String>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("userfin.withdraw.json")
    @Headers("Domain-Name: ${PUB_DOMAIN_NAME}")
    suspend fun withdraw(
        @Query("token") token: String,
        @Field("Amount") amount: String
    ): ApiResponse<Boolean>

}
