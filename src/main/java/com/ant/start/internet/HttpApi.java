/*
 * Declares the app's server endpoints as a Retrofit service interface, from which a Retrofit
 * instance builds the actual HTTP calls at runtime. Every method except getdownload is a
 * form-encoded POST to a fixed relative path, with its fields taken from a String-to-String map
 * the caller fills. Each method returns an RxJava Observable that emits the raw response body, so
 * parsing happens outside this interface. getdownload instead streams a GET of whatever URL it is
 * given. The interface keeps no state and enforces no call order, and each request's full address
 * depends on the base URL of the Retrofit instance that created it.
 */
package com.ant.start.internet;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy, and each invocation builds one HTTP call from
 * the annotations, so editing a path string or an annotation changes the request sent on the wire.
 * The returned Observables are cold: nothing goes out until subscription, and subscribing twice
 * sends the request twice. Because every method returns Observable<ResponseBody>, the building
 * Retrofit instance must have an RxJava 2 call adapter registered, and no converter parses the
 * reply. The caller reads the body itself, and an OkHttp body can be consumed only once.
 */
public interface HttpApi {

    /**
     * 分享页面统计浏览量
     */
    @FormUrlEncoded
    @POST("app/shopping/shoppingDetails")
    Observable<ResponseBody> shoppingDetails(@FieldMap Map<String, String> parameters);

    /**
     * 好店管家-专业舞蹈课程分类   new
     *
     * @param parameters method  String
     */
    @FormUrlEncoded
    @POST("app/store/danceCategory")
    Observable<ResponseBody> getDanceCategory(@FieldMap Map<String, String> parameters);

    /**
     * 好店管家-专业舞蹈课程首页
     *
     * @param parameters method  String
     */
    @FormUrlEncoded
    @POST("app/store/danceCategoryIndex")
    Observable<ResponseBody> getDanceCategoryIndex(@FieldMap Map<String, String> parameters);
    /**
     开业活动第一页
     */
    @FormUrlEncoded
    @POST("app/activity/index")
    Observable<ResponseBody> getActivityIndex(@FieldMap Map<String, String> parameters);
    /**
     点赞推荐活动 new
     */
    @FormUrlEncoded
    @POST("app/activity/findRecommend")
    Observable<ResponseBody> getfindRecommend(@FieldMap Map<String, String> parameters);
    /**
     最新跳舞活动-列表 new
     */
    @FormUrlEncoded
    @POST("app/activity/findNewest")
    Observable<ResponseBody> postFindNewest(@FieldMap Map<String, String> parameters);
    /**
     最新跳舞活动-详情 new
     */
    @FormUrlEncoded
    @POST("app/activity/detail")
    Observable<ResponseBody> postDoingdetail(@FieldMap Map<String, String> parameters);
    /**
     所有开设课程<未删除>
     */
    @FormUrlEncoded
    @POST("app/store/courseManage")
    Observable<ResponseBody> getCourseManage(@FieldMap Map<String, String> parameters);
    /**
     开关课程用户预约列表
     */
    @FormUrlEncoded
    @POST("app/store/courseAppointment")
    Observable<ResponseBody> getCourseAppointment(@FieldMap Map<String, String> parameters);
    /**
     上课签到
     */
    @FormUrlEncoded
    @POST("app/store/signCourse")
    Observable<ResponseBody> getSignCourse(@FieldMap Map<String, String> parameters);
    /**
     已签到
     */
    @FormUrlEncoded
    @POST("app/store/signOk")
    Observable<ResponseBody> getSignOk(@FieldMap Map<String, String> parameters);
    /**
     已签到人员
     */
    @FormUrlEncoded
    @POST("app/store/signOkUser")
    Observable<ResponseBody> getSignOkUser(@FieldMap Map<String, String> parameters);
    /**
     待签到
     */
    @FormUrlEncoded
    @POST("app/store/signUser")
    Observable<ResponseBody> getSignUser(@FieldMap Map<String, String> parameters);
    /**
     店铺首页课程介绍删除购买详情
     */
    @FormUrlEncoded
    @POST("app/store/storeCourse")
    Observable<ResponseBody> getStoreCourseSotre(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("app/store/storeActivity")
    Observable<ResponseBody> getStoreActivity(@FieldMap Map<String, String> parameters);
    /**
     签到
     */
    @FormUrlEncoded
    @POST("app/shopping/signInNum")
    Observable<ResponseBody> signInNum(@FieldMap Map<String, String> parameters);
    /**
     视频下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> getdownload(@Url String fileUrl);

    /**
     * 获取不分页的产品套餐 key
     *
     * @param parameters method  String
     */
    @FormUrlEncoded
    @POST("app/store/storePackage")
    Observable<ResponseBody> getStorePackage(@FieldMap Map<String, String> parameters);

    /**
     * 课程安排 - 店铺首页
     *
     * @param parameters method String key
     */
    @FormUrlEncoded
    @POST("app/chore/timeTable")
    Observable<ResponseBody> getTimeTable(@FieldMap Map<String, String> parameters);

    /**
     * 我的课程安排 - 店铺首页
     *
     * @param parameters method String key
     */
    @FormUrlEncoded
    @POST("app/chore/scheduleClassList")
    Observable<ResponseBody> getScheduleClassList(@FieldMap Map<String, String> parameters);

    /**
     * 获取kolkey
     */
    @FormUrlEncoded
    @POST("app/common/getAliyun")
    Observable<ResponseBody> getAliyun(@FieldMap Map<String, String> parameters);

    /**
     * 用户转化信息BY商城小程序
     */
    @FormUrlEncoded
    @POST("app/shopping/shoppingConversion")
    Observable<ResponseBody> shoppingConversion(@FieldMap Map<String, String> parameters);

    /**
     * 关注用户集合 - 商城首页
     */
    @FormUrlEncoded
    @POST("app/shopping/pageConversionDetail")
    Observable<ResponseBody> pageConversionDetail(@FieldMap Map<String, String> parameters);

    /**
     * 产品记录页面转发浏览量
     *
     * @param parameters method String key
     */
    @FormUrlEncoded
    @POST("app/shopping/shopType")
    Observable<ResponseBody> shopType(@FieldMap Map<String, String> parameters);


    /**
     * 上传视频
     *
     * @param parameters method String key
     */
    @FormUrlEncoded
    @POST("app/video/uploadVideo")
    Observable<ResponseBody> getuploadVideo(@FieldMap Map<String, String> parameters);

    /**
     * 获取我的视频数据
     *
     * @param parameters method String key
     */
    @FormUrlEncoded
    @POST("app/video/myVideo")
    Observable<ResponseBody> getMyVideoUP(@FieldMap Map<String, String> parameters);

    /**
     * 列出视频类型
     *
     * @param parameters method String key
     */
    @FormUrlEncoded
    @POST("app/video/uploadVideoIndex")
    Observable<ResponseBody> getuploadVideoIndex(@FieldMap Map<String, String> parameters);
    /**
     * 删除用户视频
     */
    @FormUrlEncoded
    @POST("app/video/deleteVideo")
    Observable<ResponseBody> getDeleteVideo(@FieldMap Map<String, String> parameters);
    /**
     * 获取视频地址
     */
    @FormUrlEncoded
    @POST("app/video/getVideoUrl")
    Observable<ResponseBody> getVideoUrl(@FieldMap Map<String, String> parameters);
    /**
     * 是否开通VIP  key
     * */
    @FormUrlEncoded
    @POST("app/store/userActive")
    Observable<ResponseBody> userActive(@FieldMap Map<String, String> parameters);

    /**
     * 用户认证审核列表
     */
    @FormUrlEncoded
    @POST("app/storemng/mobile/audit")
    Observable<ResponseBody> getAudit(@FieldMap Map<String, String> parameters);

    /**
     * 用户认证申请列表
     */
    @FormUrlEncoded
    @POST("app/storemng/mobile/applyList")
    Observable<ResponseBody> getApplyList(@FieldMap Map<String, String> parameters);

    /**
     * 用户审核情况
     */
    @FormUrlEncoded
    @POST("app/storemng/mobile/auditIndex")
    Observable<ResponseBody> getAuditIndex(@FieldMap Map<String, String> parameters);

    /**
     * 获取我的订阅列表
     */
    @FormUrlEncoded
    @POST("app/store/activeStore")
    Observable<ResponseBody> activeStore(@FieldMap Map<String, String> parameters);

    /**
     * 获取阿里云视频
     */
    @FormUrlEncoded
    @POST("app/common/getAliyunVod")
    Observable<ResponseBody> getAliyunVod(@FieldMap Map<String, String> parameters);

    /**
     * 获取签到列表
     */
    @FormUrlEncoded
    @POST("app/storemng/user/querySignIn")
    Observable<ResponseBody> getQuerySignIn(@FieldMap Map<String, String> parameters);

    /**
     * 获取跟进记录表
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryStudentFollow")
    Observable<ResponseBody> getQueryStudentFollow(@FieldMap Map<String, String> parameters);

    /**
     * 获取回访记录
     */
    @FormUrlEncoded
    @POST("app/chore/queryUserIdFollowHistory")
    Observable<ResponseBody> getQueryUserIdFollowHistory(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/home/index, which is a different route from getStoreIndex
     * (app/store/storeIndex), getStoreIdIndex (app/v3/store/index) and getActivityIndex
     * (app/activity/index). The names are close, so the caller has to pick the method that matches
     * the intended path.
     */
    @FormUrlEncoded
    @POST("app/home/index")
    Observable<ResponseBody> getIndex(@FieldMap Map<String, String> parameters);

    /**
     * Shares its last path segment with getFollowStatus just below, but this one uses the
     * app/chore prefix and that one uses app/storemng/user. They are two independent requests, and
     * neither method calls or falls back to the other.
     */
    @FormUrlEncoded
    @POST("app/chore/followStatus")
    Observable<ResponseBody> followStatus(@FieldMap Map<String, String> parameters);

    /**
     * Targets app/storemng/user/followStatus, alongside the other storemng/user follow-up calls
     * such as getQueryStudentFollow and getAddFollowHistory. The interface does not link these, so
     * each needs its own map and subscription.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/followStatus")
    Observable<ResponseBody> getFollowStatus(@FieldMap Map<String, String> parameters);

    /**
     * Because this is a form-encoded POST, whatever the caller puts in the map travels in the
     * request body and not in the URL query. Values such as a phone number or a code must already
     * be Strings, since that is the map's value type.
     */
    @FormUrlEncoded
    @POST("app/home/loginOrRegister")
    Observable<ResponseBody> getLogin(@FieldMap Map<String, String> parameters);


    /**
     * 我视频
     */
    @FormUrlEncoded
    @POST("app/user/myVideo")
    Observable<ResponseBody> getMyVideo(@FieldMap Map<String, String> parameters);

    /**
     * 关注，点赞信息
     */
    @FormUrlEncoded
    @POST("app/user/homeIndex")
    Observable<ResponseBody> getHomeIndex(@FieldMap Map<String, String> parameters);

    /**
     * 我视频的点赞信息
     */
    @FormUrlEncoded
    @POST("app/user/myVideoDetail")
    Observable<ResponseBody> getMyVideoDetail(@FieldMap Map<String, String> parameters);

    /**
     * 修改用户头像
     */
    @FormUrlEncoded
    @POST("app/user/modifyPhoto")
    Observable<ResponseBody> getModifyPhoto(@FieldMap Map<String, String> parameters);

    /**
     * 标签列表
     */
    @FormUrlEncoded
    @POST("app/user/getLabelTable")
    Observable<ResponseBody> getLabelTable(@FieldMap Map<String, String> parameters);

    /**
     * 修改标签
     */
    @FormUrlEncoded
    @POST("app/user/editMyLabel")
    Observable<ResponseBody> getEditMyLabel(@FieldMap Map<String, String> parameters);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("app/user/modifyNickname")
    Observable<ResponseBody> getModifyNickname(@FieldMap Map<String, String> parameters);

    /**
     * 修改简介
     */
    @FormUrlEncoded
    @POST("app/user/editMyMessage")
    Observable<ResponseBody> getEditMyMessage(@FieldMap Map<String, String> parameters);

    /**
     * 修改垂直领域
     */
    @FormUrlEncoded
    @POST("app/user/editMyVertical")
    Observable<ResponseBody> getEditMyVertical(@FieldMap Map<String, String> parameters);

    /**
     * 修改签名
     */
    @FormUrlEncoded
    @POST("app/user/modifySignature")
    Observable<ResponseBody> getModifySignature(@FieldMap Map<String, String> parameters);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("app/user/modifyGender")
    Observable<ResponseBody> getModifyGender(@FieldMap Map<String, String> parameters);

    /**
     * 修改生日
     */
    @FormUrlEncoded
    @POST("app/user/modifyBirthday")
    Observable<ResponseBody> getModifyBirthday(@FieldMap Map<String, String> parameters);

    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("app/user/modifyAddress")
    Observable<ResponseBody> getModifyAddress(@FieldMap Map<String, String> parameters);

    /**
     * 修改版本检查
     */
    @FormUrlEncoded
    @POST("app/common/upgrade")
    Observable<ResponseBody> getUpgrade(@FieldMap Map<String, String> parameters);


    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("app/home/commentList")
    Observable<ResponseBody> getCommentList(@FieldMap Map<String, String> parameters);


    //评论点赞
    @FormUrlEncoded
    @POST("app/home/likeComment")
    Observable<ResponseBody> getlikeComment(@FieldMap Map<String, String> parameters);

    //发表评论
    @FormUrlEncoded
    @POST("app/home/publishComment")
    Observable<ResponseBody> getPublishComment(@FieldMap Map<String, String> parameters);

    //发送手机验证码
    @FormUrlEncoded
    @POST("app/common/sendSms")
    Observable<ResponseBody> getSendSms(@FieldMap Map<String, String> parameters);

    //被点赞视频详情
    @FormUrlEncoded
    @POST("app/home/videoDetail")
    Observable<ResponseBody> getVideoDetail(@FieldMap Map<String, String> parameters);

    //商城详情
    @FormUrlEncoded
    @POST("app/home/hotIndex")
    Observable<ResponseBody> hotIndex(@FieldMap Map<String, String> parameters);

    //商家简介
    @FormUrlEncoded
    @POST("app/user/introduce")
    Observable<ResponseBody> getIntroduce(@FieldMap Map<String, String> parameters);

    /**
     * 用户详情
     */
    @FormUrlEncoded
    @POST("app/home/userHome")
    Observable<ResponseBody> getPeople(@FieldMap Map<String, String> parameters);

    /**
     * 订阅信息
     */
    @FormUrlEncoded
    @POST("app/user/myAppointment")
    Observable<ResponseBody> getMyAppointmente(@FieldMap Map<String, String> parameters);

    /**
     * 我的活动
     */
    @FormUrlEncoded
    @POST("app/user/myActive")
    Observable<ResponseBody> getMyActive(@FieldMap Map<String, String> parameters);

    /**
     * 课消记录（已上课的课程）
     */
    @FormUrlEncoded
    @POST("app/user/myClassRecord")
    Observable<ResponseBody> getMyClassRecorde(@FieldMap Map<String, String> parameters);

    /**
     * One of the app/user personal queries, along with myExchange, postMyAttention and getFan.
     * Each is its own POST, so showing several together takes separate subscriptions that the
     * caller combines, for example with Observable.zip.
     */
    @FormUrlEncoded
    @POST("app/user/myFocusOn")
    Observable<ResponseBody> myFocusOn(@FieldMap Map<String, String> parameters);

    /**
     * 基本信息
     */
    @FormUrlEncoded
    @POST("app/user/userInfo")
    Observable<ResponseBody> getUserInfo(@FieldMap Map<String, String> parameters);

    /**
     * 兑换信息
     */
    @FormUrlEncoded
    @POST("app/user/myExchange")
    Observable<ResponseBody> myExchange(@FieldMap Map<String, String> parameters);

    /**
     * 收藏信息
     */
    @FormUrlEncoded
    @POST("app/v3/user/myFavorite")
    Observable<ResponseBody> postMyFavoriteBean(@FieldMap Map<String, String> parameters);

    /**
     * 我的关注
     */
    @FormUrlEncoded
    @POST("app/user/myAttention")
    Observable<ResponseBody> postMyAttention(@FieldMap Map<String, String> parameters);

    /**
     * 提交 idea
     */
    @FormUrlEncoded
    @POST("app/user/addFeedback")
    Observable<ResponseBody> getAddFeedback(@FieldMap Map<String, String> parameters);

    /**
     * 搜索关键字
     */
    @FormUrlEncoded
    @POST("app/home/searchKeyword")
    Observable<ResponseBody> getSearchKeyword(@FieldMap Map<String, String> parameters);

    /**
     * 关注者
     */
    @FormUrlEncoded
    @POST("app/user/myFans")
    Observable<ResponseBody> getFan(@FieldMap Map<String, String> parameters);

    /**
     * 我的消息
     */
    @FormUrlEncoded
    @POST("app/user/myMessage")
    Observable<ResponseBody> myMessage(@FieldMap Map<String, String> parameters);

    /**
     * 我的作品
     */
    @FormUrlEncoded
    @POST("app/user/MyWorks")
    Observable<ResponseBody> getMyWorks(@FieldMap Map<String, String> parameters);

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("app/home/attentionUser")
    Observable<ResponseBody> getAttentionUser(@FieldMap Map<String, String> parameters);

    /**
     * 关注视频播放
     */
    @FormUrlEncoded
    @POST("app/home/followVideo")
    Observable<ResponseBody> getFollowVideo(@FieldMap Map<String, String> parameters);

    /**
     * From here on, four methods cover the app/user shipping-address paths: list, add, update and
     * delete. Nothing in the interface re-fetches after a change, so a fresh list after add,
     * update or delete needs a new listShippingAddress subscription.
     */
    @FormUrlEncoded
    @POST("app/user/listShippingAddress")
    Observable<ResponseBody> listShippingAddress(@FieldMap Map<String, String> parameters);

    /**
     * A Map cannot hold the same key twice, so each form field goes out at most once per request.
     * Entries are written in the map's iteration order, which a HashMap leaves unspecified.
     */
    @FormUrlEncoded
    @POST("app/user/addShippingAddress")
    Observable<ResponseBody> addShippingAddress(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("app/user/updateShippingAddress")
    Observable<ResponseBody> updateShippingAddress(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("app/user/deleteShippingAddress")
    Observable<ResponseBody> deleteShippingAddress(@FieldMap Map<String, String> parameters);
    /**
     * 跳舞—首页
     */
    @FormUrlEncoded
    @POST("app/store/storeIndex")
    Observable<ResponseBody> getStoreIndex(@FieldMap Map<String, String> parameters);
    /**
     * 跳舞—店铺详情
     */
    @FormUrlEncoded
    @POST("app/store/storeDetails")
    Observable<ResponseBody> getStoreDetails(@FieldMap Map<String, String> parameters);
    /**
     * 申请加入新店铺
     */
    @FormUrlEncoded
    @POST("app/store/tryApply")
    Observable<ResponseBody> getTryApply(@FieldMap Map<String, String> parameters);
    /**
     * 获取首页老師列表
     */
    @FormUrlEncoded
    @POST("app/home/teacherIndex")
    Observable<ResponseBody> getTeacher(@FieldMap Map<String, String> parameters);
    /**
     * 获取两个老师课程数和关注数
     */
    @FormUrlEncoded
    @POST("app/home/teacherIndex")
    Observable<ResponseBody> getTeacher2(@FieldMap Map<String, String> parameters);
    /**
     * 商城中两老师的人
     */
    @FormUrlEncoded
    @POST("app/home/teacherList")
    Observable<ResponseBody> getTeacher2List(@FieldMap Map<String, String> parameters);
    /**
     * 商城中两老师的人
     */
    @FormUrlEncoded
    @POST("app/v3/store/teacherList")
    Observable<ResponseBody> getTeacher3List(@FieldMap Map<String, String> parameters);
    /**
     * 获取老師课程列表
     */
    @FormUrlEncoded
    @POST("app/home/teacherCourse")
    Observable<ResponseBody> getTeacherCourse(@FieldMap Map<String, String> parameters);
    /**
     * 获取老師视频列表
     */
    @FormUrlEncoded
    @POST("app/home/teacherVideo")
    Observable<ResponseBody> getTeacherVideo(@FieldMap Map<String, String> parameters);
    /**
     * 推广--关注用户列表
     */
    @FormUrlEncoded
    @POST("app/home/teachIndex")
    Observable<ResponseBody> teachIndex(@FieldMap Map<String, String> parameters);
    /**
     * 获取店铺视频列表
     */
    @FormUrlEncoded
    @POST("app/store/storeVideo")
    Observable<ResponseBody> getStoreVideo(@FieldMap Map<String, String> parameters);
    /**
     * 跳舞—课程详情
     */
    @FormUrlEncoded
    @POST("app/store/storePackageDetails")
    Observable<ResponseBody> getStorePackageDetails(@FieldMap Map<String, String> parameters);
    /**
     * 获取地址详情
     */
    @FormUrlEncoded
    @POST("app/store/rangeStore")
    Observable<ResponseBody> postRangeStore(@FieldMap Map<String, String> parameters);
    /**
     * 获取渠道信息
     */
    @FormUrlEncoded
    @POST("app/storemng/channel/findChannel")
    Observable<ResponseBody> getFindChannel(@FieldMap Map<String, String> parameters);
    /**
     * 存入百度渠道
     */
    @FormUrlEncoded
    @POST("app/storemng/channel/saveChannel")
    Observable<ResponseBody> getSaveChannel(@FieldMap Map<String, String> parameters);
    /**
     * 根据id获取渠道
     */
    @FormUrlEncoded
    @POST("app/storemng/channel/findChannelById")
    Observable<ResponseBody> getFindChannelById(@FieldMap Map<String, String> parameters);
    /**
     * 修改百度渠道
     */
    @FormUrlEncoded
    @POST("app/storemng/channel/modifiedChannel")
    Observable<ResponseBody> getModifiedChannel(@FieldMap Map<String, String> parameters);
    /**
     * 保存多个渠道
     */
    @FormUrlEncoded
    @POST("app/storemng/channel/saveChanelUp")
    Observable<ResponseBody> getSaveChanelUp(@FieldMap Map<String, String> parameters);
    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("app/user/checkCard")
    Observable<ResponseBody> getCheckCard(@FieldMap Map<String, String> parameters);
    /**
     * 激活卡
     */
    @FormUrlEncoded
    @POST("app/user/activeCard")
    Observable<ResponseBody> getActiveCard(@FieldMap Map<String, String> parameters);
    /**
     * viewTask
     */
    @FormUrlEncoded
    @POST("app/v3/chore/viewTask")
    Observable<ResponseBody> getViewTask(@FieldMap Map<String, String> parameters);
    /**
     * teacherSchedule
     */
    @FormUrlEncoded
    @POST("app/v3/chore/teacherSchedule")
    Observable<ResponseBody> getTeacherSchedule(@FieldMap Map<String, String> parameters);
    /**
     * uploadCourseVideo3
     */
    @FormUrlEncoded
    @POST("app/v3/chore/uploadCourseVideo")
    Observable<ResponseBody> getuploadCourseVideo3(@FieldMap Map<String, String> parameters);
    /**
     * recordVideo
     */
    @FormUrlEncoded
    @POST("app/v3/store/recordVideo")
    Observable<ResponseBody> getrecordVideo(@FieldMap Map<String, String> parameters);
    /**
     * storeVideo
     */
    @FormUrlEncoded
    @POST("app/v3/store/storeVideo")
    Observable<ResponseBody> getstoreVideo3(@FieldMap Map<String, String> parameters);

    /**
     * uploadVideo3
     */
    @FormUrlEncoded
    @POST("app/v3/video/uploadVideo")
    Observable<ResponseBody> getuploadVideo3(@FieldMap Map<String, String> parameters);

    /**
     * 签到记录
     */
    @FormUrlEncoded
    @POST("app/v3/chore/signRecord")
    Observable<ResponseBody> getSignRecord(@FieldMap Map<String, String> parameters);

    /**
     * 产品详情
     */
    @FormUrlEncoded
    @POST("app/v3/store/productDetails")
    Observable<ResponseBody> getProductDetails(@FieldMap Map<String, String> parameters);
    /**
     * 获取课程套餐详情
     */
    @FormUrlEncoded
    @POST("app/v3/store/productPackage")
    Observable<ResponseBody> getproductPackage(@FieldMap Map<String, String> parameters);
    /**
     * 上课中列表
     */
    @FormUrlEncoded
    @POST("app/v3/store/inClass")
    Observable<ResponseBody> getinClass(@FieldMap Map<String, String> parameters);

    /**
     * 课程安排V3.0
     */
    @FormUrlEncoded
    @POST("app/v3/store/scheduleAll")
    Observable<ResponseBody> getScheduleAll(@FieldMap Map<String, String> parameters);
    /**
     * 获取三个活动详情
     */
    @FormUrlEncoded
    @POST("app/v3/store/taskVideo")
    Observable<ResponseBody> gettaskVideo(@FieldMap Map<String, String> parameters);
    /**
     * 店铺首页视屏
     */
    @FormUrlEncoded
    @POST("app/v3/store/heraldVideo")
    Observable<ResponseBody> getheraldVideo(@FieldMap Map<String, String> parameters);

    /**
     * 搜索接口
     */
    @FormUrlEncoded
    @POST("app/v3/home/search")
    Observable<ResponseBody> getSearch(@FieldMap Map<String, String> parameters);


    /**
     * Differs from getUserIndex2, which posts to app/user/UserIndex. The two paths differ in
     * prefix and in letter case, and URL paths are case-sensitive, so neither method can stand in
     * for the other.
     */
    @FormUrlEncoded
    @POST("app/v3/home/userIndex")
    Observable<ResponseBody> getUserIndex(@FieldMap Map<String, String> parameters);
    /**
     * 关注方式 follow
     */
    @FormUrlEncoded
    @POST("app/chore/addFollowHistory")
    Observable<ResponseBody> addFollowHistory(@FieldMap Map<String, String> parameters);
    /**
     *  物业推广 findUserByPhone
     */
    @FormUrlEncoded
    @POST("app/chore/findUserByPhone")
    Observable<ResponseBody> findUserByPhone(@FieldMap Map<String, String> parameters);

    /**
     * 添加会员 choreStore
     */
    @FormUrlEncoded
    @POST("app/chore/choreStore")
    Observable<ResponseBody> choreStore(@FieldMap Map<String, String> parameters);
    /**
     * 扫码注册 addVisitor
     */
    @FormUrlEncoded
    @POST("app/chore/addVisitor")
    Observable<ResponseBody> getAddVisitor(@FieldMap Map<String, String> parameters);

    /**
     * Belongs to the app/common group together with getUpgrade, getSendSms, getAliyun and
     * getIsStoreUser. Like those, it takes only the form map, so any context the server needs has
     * to travel as map entries.
     */
    @FormUrlEncoded
    @POST("app/common/classEcho")
    Observable<ResponseBody> getclassEcho(@FieldMap Map<String, String> parameters);

    /**
     * 判断用户是否是运营人员
     */
    @FormUrlEncoded
    @POST("app/common/isStoreUser")
    Observable<ResponseBody> getIsStoreUser(@FieldMap Map<String, String> parameters);
    /**
     * 销售首页
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/indexMarket")
    Observable<ResponseBody> getIndexMarket(@FieldMap Map<String, String> parameters);
    /**
     * 顾问首页
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/indexConsultant")
    Observable<ResponseBody> getIndexConsultant(@FieldMap Map<String, String> parameters);
    /**
     * 教师首页
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/indexTeacher")
    Observable<ResponseBody> getIndexTeacher(@FieldMap Map<String, String> parameters);
    /**
     * 销售首页详情——待成交
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeMarketTranCountDetails")
    Observable<ResponseBody> getHomeMarketTranCountDetails(@FieldMap Map<String, String> parameters);

    /**
     * 销售首页详情——未成交 /marketUnTranCountDetails
     */
    @FormUrlEncoded
    @POST("app/storemng/home/marketUnTranCountDetails")
    Observable<ResponseBody> getHomeMarketUnTranCountDetails(@FieldMap Map<String, String> parameters);
    
    /**
     * 销售首页详情——渠道
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeMarketChannel")
    Observable<ResponseBody> getHomeMarketChannel(@FieldMap Map<String, String> parameters);
    /**
     * 销售首页详情——我的顾问
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeConsultant")
    Observable<ResponseBody> getHomeConsultant(@FieldMap Map<String, String> parameters);
    /**
     * 销售首页详情——我的老师
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeTeacher")
    Observable<ResponseBody> getHomeTeacher(@FieldMap Map<String, String> parameters);
    /**
     * 销售首页详情——我的过保/续费
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeUpgradeOrReserve")
    Observable<ResponseBody> getHomeUpgradeOrReserve(@FieldMap Map<String, String> parameters);
    /**
     * 老板/销售经理——销售详情
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/marketDetails")
    Observable<ResponseBody> getMarketDetails(@FieldMap Map<String, String> parameters);
    /**
     * 老板/销售经理待成交
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/marketTranCountDetails")
    Observable<ResponseBody> getMarketTranCountDetails(@FieldMap Map<String, String> parameters);
    /**
     * 老板/销售经理未成交
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/marketUnTranCountDetails")
    Observable<ResponseBody> getMarketUnTranCountDetails(@FieldMap Map<String, String> parameters);


    /**
     * 老板/销售经理渠道列表
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/marketChannelAmount")
    Observable<ResponseBody> getMarketChannelAmount(@FieldMap Map<String, String> parameters);

    /**
     * 老板/渠道经理渠道列表
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/marketDetailsChannel")
    Observable<ResponseBody> getMarketDetailsChannel(@FieldMap Map<String, String> parameters);

    /**
     * 销售 /marketHistoryChannelAmount
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/marketHistoryChannelAmount")
    Observable<ResponseBody> getMarketHistoryChannelAmount(@FieldMap Map<String, String> parameters);
    /**
     * 签到案例
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/marketHisTranCountDetails")
    Observable<ResponseBody> getMarketHisTranCountDetails(@FieldMap Map<String, String> parameters);

    /**
     * 销售首页详情——渠道
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeMarketChannelAmount")
    Observable<ResponseBody> getHomeMarketChannelAmount(@FieldMap Map<String, String> parameters);

    /**
     * 签到案例详情
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeMarketHisTranCountDetails")
    Observable<ResponseBody> getHomeMarketHisTranCountDetails(@FieldMap Map<String, String> parameters);
    /**
     * 销售首页详情——渠道分组展示
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeMarketHistoryChannelAmount")
    Observable<ResponseBody> getHomeMarketHistoryChannelAmount(@FieldMap Map<String, String> parameters);
    /**
     * code yes or no
     */
    @FormUrlEncoded
    @POST("app/store/codeYesOrNo")
    Observable<ResponseBody> getCodeYesOrNo(@FieldMap Map<String, String> parameters);
    /**
     * 销售经理——销售科目详情
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/purchasedUser")
    Observable<ResponseBody> getPurchasedUser(@FieldMap Map<String, String> parameters);
    /**
     * 批量添加跟进
     */
    @FormUrlEncoded
    @POST("app/storemng/user/getNoClassUser")
    Observable<ResponseBody> getNoClassUser(@FieldMap Map<String, String> parameters);
    /**
     * 在線會員 onlineMemberList
     */
    @FormUrlEncoded
    @POST("app/storemng/user/onlineMemberList")
    Observable<ResponseBody> getOnlineMemberList(@FieldMap Map<String, String> parameters);
    /**
     * 在線會員詳情 onlineMemberDetailsList
     */
    @FormUrlEncoded
    @POST("app/storemng/user/onlineMemberDetailsList")
    Observable<ResponseBody> getOnlineMemberDetailsList(@FieldMap Map<String, String> parameters);

    /**
     * Its path pairs with getFindCourseByStoreAndCategory right after it. The interface passes
     * nothing between the two calls, so a value from this reply reaches the second request only if
     * the caller copies it into that call's map.
     */
    @FormUrlEncoded
    @POST("app/v3/video/findCategoryByStore")
    Observable<ResponseBody> getFindCategoryByStore(@FieldMap Map<String, String> parameters);
    /**
     * 获取用户课程
     */
    @FormUrlEncoded
    @POST("app/v3/video/findCourseByStoreAndCategory")
    Observable<ResponseBody> getFindCourseByStoreAndCategory(@FieldMap Map<String, String> parameters);
    /**
     * 视频上传4作品广场
     */
    @FormUrlEncoded
    @POST("app/v3/video/uploadVideo4Work")
    Observable<ResponseBody> getUploadVideo4Work(@FieldMap Map<String, String> parameters);

    /**
     * 视频上传content4UI
     */
    @FormUrlEncoded
    @POST("app/v3/video/uploadVideo4WorkIndex")
    Observable<ResponseBody> getuploadVideo4WorkIndex(@FieldMap Map<String, String> parameters);
    /**
     * 作品服务-首页
     */
    @FormUrlEncoded
    @POST("app/v3/home/videoUserList")
    Observable<ResponseBody> getVideoUserList(@FieldMap Map<String, String> parameters);
    /**
     * 老师首页查询视频接口
     */
    @FormUrlEncoded
    @POST("app/v3/home/videoTeacherList")
    Observable<ResponseBody> getVideoTeacherList(@FieldMap Map<String, String> parameters);
    /**
     * v3获取被点赞视频详情
     */
    @FormUrlEncoded
    @POST("app/v3/home/videoDetailForHot")
    Observable<ResponseBody> getVideoDetailForHot3(@FieldMap Map<String, String> parameters);
    /**
     * v3获取老师点赞视频详情
     */
    @FormUrlEncoded
    @POST("app/v3/home/videoDetailForTeach")
    Observable<ResponseBody> getVideoDetailForTeacher3(@FieldMap Map<String, String> parameters);
    /**
     * v3作品精彩老师
     */
    @FormUrlEncoded
    @POST("app/v3/home/excellentTeacher")
    Observable<ResponseBody> getExcellentTeacher(@FieldMap Map<String, String> parameters);
    /**
     * 展示本周课-首页
     */
    @FormUrlEncoded
    @POST("app/v3/home/scheduleTeaching")
    Observable<ResponseBody> scheduleTeaching(@FieldMap Map<String, String> parameters);
    /**
     * 跳舞记录
     */
    @FormUrlEncoded
    @POST("app/v3/home/findLessonBySignIn")
    Observable<ResponseBody> getFindLessonBySignIn(@FieldMap Map<String, String> parameters);
    /**
     * 精彩视频
     */
    @FormUrlEncoded
    @POST("app/storemng/home/videoContent")
    Observable<ResponseBody> getVideoContent(@FieldMap Map<String, String> parameters);



    /**
     * 首页中间的搜索（或者小程序和h5的）
     */
    @FormUrlEncoded
    @POST("app/v3/video/findStoreAll")
    Observable<ResponseBody> getFindStoreAll(@FieldMap Map<String, String> parameters);
    /**
     * 销售管理--期间跟进老师列表 synchronizeUser
     */
    @FormUrlEncoded
    @POST("app/storemng/user/synchronizeUser")
    Observable<ResponseBody> getSynchronizeUser(@FieldMap Map<String, String> parameters);
    /**
     * 销售管理--自己账号下跟进的老师列表 NEW queryStudentDetails
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryStudentDetails")
    Observable<ResponseBody> getQueryStudentDetails(@FieldMap Map<String, String> parameters);
    /**
     * 销售得意所有老师列表 queryStoreChannel
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryStoreChannel")
    Observable<ResponseBody> getQueryStoreChannel(@FieldMap Map<String, String> parameters);
    /**
     * 销售得意所有老师列表 queryStoreMarket
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryStoreMarket")
    Observable<ResponseBody> getQueryStoreMarket(@FieldMap Map<String, String> parameters);
    /**
     * 销售得意所有老师列表 queryStoreCounselor
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryStoreCounselor")
    Observable<ResponseBody> getQueryStoreCounselor(@FieldMap Map<String, String> parameters);
    /**
     * 主要报表-得意所有老师列表 saleReport
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/saleReport")
    Observable<ResponseBody> getSaleReport(@FieldMap Map<String, String> parameters);
    /**
     * 意向报表-得意所有老师列表 intentionReport
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/intentionReport")
    Observable<ResponseBody> getIntentionReport(@FieldMap Map<String, String> parameters);
    /**
     * 意向报表-总计 intentionReportDetail
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/intentionReportDetail")
    Observable<ResponseBody> getIntentionReportDetail(@FieldMap Map<String, String> parameters);
    /**
     * 意向报表-邀约 intentionReportDetailForFollow
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/intentionReportDetailForFollow")
    Observable<ResponseBody> getIntentionReportDetailForFollow(@FieldMap Map<String, String> parameters);
    /**
     * 意向报表-试课 intentionReportDetailForTrialClass
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/intentionReportDetailForTrialClass")
    Observable<ResponseBody> getIntentionReportDetailForTrialClass(@FieldMap Map<String, String> parameters);
    /**
     * 销售报表-签卡 saleReportDetailForCard
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/saleReportDetailForCard")
    Observable<ResponseBody> getSaleReportDetailForCard(@FieldMap Map<String, String> parameters);

    /**
     * 销售报表—课消 saleReportDetailForStatistics
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/saleReportDetailForStatistics")
    Observable<ResponseBody> getSaleReportDetailForStatistics(@FieldMap Map<String, String> parameters);


    /**
     * 销售报表—课时 saleReportDetailForTuning
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/saleReportDetailForTuning")
    Observable<ResponseBody> getSaleReportDetailForTuning(@FieldMap Map<String, String> parameters);

    /**
     * 根据姓名或电话查询id queryByMobile
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryByMobile")
    Observable<ResponseBody> getQueryByMobile(@FieldMap Map<String, String> parameters);

    /**
     * 顾问跟进 addFollowHistory
     */
    @FormUrlEncoded
    @POST("app/storemng/user/addFollowHistory")
    Observable<ResponseBody> getAddFollowHistory(@FieldMap Map<String, String> parameters);

    /**
     * 顾问首页--详情
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/consultantDetails")
    Observable<ResponseBody> getConsultantDetails(@FieldMap Map<String, String> parameters);

    /**
     * 顾问首页--详情--意向报表
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/consultantDetailsIntention")
    Observable<ResponseBody> getConsultantDetailsIntention(@FieldMap Map<String, String> parameters);

    /**
     * 老板--老师首页--详情--老师报表
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/teachReport")
    Observable<ResponseBody> getTeachReport(@FieldMap Map<String, String> parameters);

    /**
     * 顾问首页--详情--意向报表--分组列表
     *  queryByIntention
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryByIntention")
    Observable<ResponseBody> getQueryByIntention(@FieldMap Map<String, String> parameters);
    /**
     * 是否推送或有分销推荐 referrerByMobile
     */
    @FormUrlEncoded
    @POST("app/storemng/user/referrerByMobile")
    Observable<ResponseBody> getReferrerByMobile(@FieldMap Map<String, String> parameters);
    /**
     * 获取用户信息 queryByCondition
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryByCondition")
    Observable<ResponseBody> getQueryByCondition(@FieldMap Map<String, String> parameters);
    /**
     * 签卡开卡统计 studentAggregate
     */
    @FormUrlEncoded
    @POST("app/storemng/user/studentAggregate")
    Observable<ResponseBody> getStudentAggregate(@FieldMap Map<String, String> parameters);
    /**
     * 首页意向跟进 homeConsultantIntention
     */
    @FormUrlEncoded
    @POST("app/storemng/home/homeConsultantIntention")
    Observable<ResponseBody> getHomeConsultantIntention(@FieldMap Map<String, String> parameters);
    /**
     * 首页意向跟进 queryShoppingType
     */
    @FormUrlEncoded
    @POST("app/storemng/home/queryShoppingType")
    Observable<ResponseBody> getQueryShoppingType(@FieldMap Map<String, String> parameters);
    /**
     * 商城首页--总数
     */
    @FormUrlEncoded
    @POST("app/shopping/shoppingHome")
    Observable<ResponseBody> shoppingHome(@FieldMap Map<String, String> parameters);
    /**
     * 添加店铺试课 addTryCourse
     */
    @FormUrlEncoded
    @POST("app/storemng/user/addTryCourse")
    Observable<ResponseBody> getAddTryCourse(@FieldMap Map<String, String> parameters);
    /**
     * 添加店铺内部试课 /storemng/home/addShopping
     */
    @FormUrlEncoded
    @POST("app/storemng/home/addShopping")
    Observable<ResponseBody> getAddShopping(@FieldMap Map<String, String> parameters);
    /**
     * 修改店铺内部试课 modifyShopping
     */
    @FormUrlEncoded
    @POST("app/storemng/home/modifyShopping")
    Observable<ResponseBody> getModifyShopping(@FieldMap Map<String, String> parameters);
    /**
     * 商城查询所有跳舞记录 queryShopping
     */
    @FormUrlEncoded
    @POST("app/storemng/home/queryShopping")
    Observable<ResponseBody> getQueryShopping(@FieldMap Map<String, String> parameters);
    /**
     * 我要学跳舞防重
     */
    @FormUrlEncoded
    @POST("app/storemng/user/checkMobile")
    Observable<ResponseBody> getCheckMobile(@FieldMap Map<String, String> parameters);
    /**
     * 添加正式机会接口
     */
    @FormUrlEncoded
    @POST("app/storemng/user/addOfficial")
    Observable<ResponseBody> getAddOfficial(@FieldMap Map<String, String> parameters);

    /**
     * The method name starts with a capital letter to match the path segment MySubAccount exactly.
     * The segment's case is part of the URL, so changing it to fit Java naming conventions would
     * change the request.
     */
    @FormUrlEncoded
    @POST("app/user/MySubAccount")
    Observable<ResponseBody> MySubAccount(@FieldMap Map<String, String> parameters);

    /**
     * A different route from getExcellentTeacher (app/v3/home/excellentTeacher) and from
     * getVideoContent (app/storemng/home/videoContent). It sits in the app/v3/video group with the
     * upload and category calls.
     */
    @FormUrlEncoded
    @POST("app/v3/video/excellentVideo")
    Observable<ResponseBody> excellentVideo(@FieldMap Map<String, String> parameters);

    /**
     * One of several storemng/user write paths, with addTryCourse, addOfficial and
     * addFollowHistory. The Observable emits one response and then completes, so a repeated
     * submission happens only if the caller subscribes again.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/addIntention")
    Observable<ResponseBody> getAddIntention(@FieldMap Map<String, String> parameters);

    /**
     * Posts under app/v3/chore, while getUseMealCardDeal further down posts to
     * app/storemng/administration/useMealCardDeal. The names are similar but the endpoints are
     * separate.
     */
    @FormUrlEncoded
    @POST("app/v3/chore/cardDealStatistics")
    Observable<ResponseBody> getCardDealStatistics(@FieldMap Map<String, String> parameters);

    /**
     * Uses app/storemng/home rather than the app/store prefix of getCourseManage and
     * getCourseAppointment. Because the path has no leading slash, it resolves relative to the
     * base URL. With a base URL ending in /api/, the result is
     * .../api/app/storemng/home/courseApply, whereas a leading slash would drop the api segment.
     */
    @FormUrlEncoded
    @POST("app/storemng/home/courseApply")
    Observable<ResponseBody> getCourseApply(@FieldMap Map<String, String> parameters);

    /**
     * Java names are case-sensitive, so this method and getheraldVideo are two distinct methods.
     * This one posts to app/v3/chore/heraldVideo, and getheraldVideo posts to
     * app/v3/store/heraldVideo.
     */
    @FormUrlEncoded
    @POST("app/v3/chore/heraldVideo")
    Observable<ResponseBody> getHeraldVideo(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/user/myPackage, which is separate from getUserPackages (app/store/userPackages)
     * and from getStorePackage (app/store/storePackage). The three share only a word in their
     * paths.
     */
    @FormUrlEncoded
    @POST("app/user/myPackage")
    Observable<ResponseBody> getMyPackage(@FieldMap Map<String, String> parameters);

    /**
     * Under the app/user prefix, unlike getQuerySetMeal and getQueryPurchaseSetMeal, which post
     * under app/storemng/user. The choice of method alone decides which of these routes receives
     * the map.
     */
    @FormUrlEncoded
    @POST("app/user/mySetMeal")
    Observable<ResponseBody> getMySetMeal(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/user/packageTuning. The request carries only the caller's map, so
     * every value this route needs, including any identifiers, must be supplied as an entry.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/packageTuning")
    Observable<ResponseBody> getPackageTuning(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/store/productDetails without the v3 segment, while getProductDetails posts to
     * app/v3/store/productDetails. The same map sent through each method reaches two different
     * server routes.
     */
    @FormUrlEncoded
    @POST("app/store/productDetails")
    Observable<ResponseBody> getProductDetailsView(@FieldMap Map<String, String> parameters);

    /**
     * Pairs by path with postStoreShow (app/store/storeShow). Both sit directly under app/store,
     * so moving either to a versioned prefix means editing only its path string.
     */
    @FormUrlEncoded
    @POST("app/store/productShow")
    Observable<ResponseBody> getProductShowView(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/user/purchaseRecord, next to the purchaseSetMeal family that follows.
     * Each is an independent request with its own map.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/purchaseRecord")
    Observable<ResponseBody> getPurchaseRecord(@FieldMap Map<String, String> parameters);

    /**
     * This method, getPurchaseSetMealV5 and getPurchaseSetMealV6 share one signature and differ
     * only in the path suffix. The interface never chooses among them, so which server route is
     * hit depends only on which method the caller invokes.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/purchaseSetMeal")
    Observable<ResponseBody> getPurchaseSetMeal(@FieldMap Map<String, String> parameters);

    /**
     * Same shape as getPurchaseSetMeal, with the V5 suffix on the last path segment. Switching
     * versions means calling a different method, not changing a parameter.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/purchaseSetMealV5")
    Observable<ResponseBody> getPurchaseSetMealV5(@FieldMap Map<String, String> parameters);

    /**
     * The V6 member of the purchaseSetMeal family. As with V5, only the last path segment differs
     * from the unsuffixed method.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/purchaseSetMealV6")
    Observable<ResponseBody> getPurchaseSetMealV6(@FieldMap Map<String, String> parameters);

    /**
     * The ByAdmin queries post under app/chore, while the non-admin set-meal and sign-in queries
     * post under app/storemng/user. The path prefix, not any map entry, separates these routes.
     */
    @FormUrlEncoded
    @POST("app/chore/queryFollowByAdmin")
    Observable<ResponseBody> getQueryFollowByAdmin(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/user/queryPurchaseSetMeal, the query counterpart of the
     * purchaseSetMeal methods above. It is sent separately and reads nothing from them.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/queryPurchaseSetMeal")
    Observable<ResponseBody> getQueryPurchaseSetMeal(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/user/querySetMeal. getQuerySetMealByAdmin, four lines down, uses the
     * app/chore prefix instead.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/querySetMeal")
    Observable<ResponseBody> getQuerySetMeal(@FieldMap Map<String, String> parameters);

    /**
     * The app/chore counterpart of getQuerySetMeal. Apart from the path, the two methods build the
     * same form request from their maps.
     */
    @FormUrlEncoded
    @POST("app/chore/querySetMealByAdmin")
    Observable<ResponseBody> getQuerySetMealByAdmin(@FieldMap Map<String, String> parameters);

    /**
     * The V2 counterpart of getQuerySignIn, which posts to app/storemng/user/querySignIn. Both
     * remain callable, and only the last path segment differs.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/querySignInV2")
    Observable<ResponseBody> getQuerySignInV2(@FieldMap Map<String, String> parameters);

    /**
     * Differs from getrecordVideo only by the case of one letter in its name. This one posts to
     * app/v3/chore/recordVideo, and getrecordVideo posts to app/v3/store/recordVideo.
     */
    @FormUrlEncoded
    @POST("app/v3/chore/recordVideo")
    Observable<ResponseBody> getRecordVideo(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/statistics/saleReportDetail, which is distinct from getSaleReport and
     * from the saleReportDetailFor... routes. Each of these is its own request.
     */
    @FormUrlEncoded
    @POST("app/storemng/statistics/saleReportDetail")
    Observable<ResponseBody> getSaleReportDetail(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/chore/shopVIP. getVipDetails and userActive post to other paths
     * (app/chore/vipDetails and app/store/userActive), so each needs its own call.
     */
    @FormUrlEncoded
    @POST("app/chore/shopVIP")
    Observable<ResponseBody> getShopVIP(@FieldMap Map<String, String> parameters);

    /**
     * Not the same route as shoppingDetails. This one posts to app/storemng/home/shoppingDetail,
     * while shoppingDetails posts to app/shopping/shoppingDetails, so the paths differ in prefix
     * and in the trailing s.
     */
    @FormUrlEncoded
    @POST("app/storemng/home/shoppingDetail")
    Observable<ResponseBody> getShoppingDetail(@FieldMap Map<String, String> parameters);

    /**
     * Belongs to the app/common group. getUserTrack posts separately to
     * app/storemng/user/userTrack, and the interface links the two in no way.
     */
    @FormUrlEncoded
    @POST("app/common/showTrackType")
    Observable<ResponseBody> getShowTrackType(@FieldMap Map<String, String> parameters);

    /**
     * Posts to exactly the same path as getScheduleAll, app/v3/store/scheduleAll. Given the same
     * map, the two methods produce identical requests, so the reply comes from the same route
     * whichever name is called.
     */
    @FormUrlEncoded
    @POST("app/v3/store/scheduleAll")
    Observable<ResponseBody> getStoreCourseDetails(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/v3/store/index, which is separate from getStoreIndex (app/store/storeIndex) and
     * from getIndex (app/home/index).
     */
    @FormUrlEncoded
    @POST("app/v3/store/index")
    Observable<ResponseBody> getStoreIdIndex(@FieldMap Map<String, String> parameters);

    /**
     * Shares the app/v3/chore prefix with getTaskReview and getViewTask. Each is a single POST
     * whose only input is the map passed in.
     */
    @FormUrlEncoded
    @POST("app/v3/chore/taskAll")
    Observable<ResponseBody> getTaskAll(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/v3/chore/taskReview. Nothing here ties its call order to getTaskAll or
     * getViewTask.
     */
    @FormUrlEncoded
    @POST("app/v3/chore/taskReview")
    Observable<ResponseBody> getTaskReview(@FieldMap Map<String, String> parameters);

    /**
     * Lives in the storemng/administration group with getConsultantDetails and getMarketDetails.
     * All three take only the form map, so any filtering depends on the entries the caller adds.
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/teacherDetails")
    Observable<ResponseBody> getTeacherDetails(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/user/tryCourseUser. getAddTryCourse writes to
     * app/storemng/user/addTryCourse, and this method is a separate request to a different path.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/tryCourseUser")
    Observable<ResponseBody> getTryCourseUser(@FieldMap Map<String, String> parameters);

    /**
     * The method name mentions upload, but the path's last segment is updateVideo. The path
     * string, not the name, decides the request, and it differs from getuploadVideo,
     * getuploadVideo3 and getuploadCourseVideo3.
     */
    @FormUrlEncoded
    @POST("app/v3/chore/updateVideo")
    Observable<ResponseBody> getUpDateuploadVideo(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/administration/upgradeOrReserve. getHomeUpgradeOrReserve uses
     * app/storemng/home/homeUpgradeOrReserve, so the two names resolve to different routes.
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/upgradeOrReserve")
    Observable<ResponseBody> getUpgradeOrReserve(@FieldMap Map<String, String> parameters);

    /**
     * Posts under storemng/administration, unlike getCardDealStatistics, which posts under
     * app/v3/chore. The names overlap, but the paths do not.
     */
    @FormUrlEncoded
    @POST("app/storemng/administration/useMealCardDeal")
    Observable<ResponseBody> getUseMealCardDeal(@FieldMap Map<String, String> parameters);

    /**
     * Its path has a capital U in UserIndex under app/user. getUserIndex targets
     * app/v3/home/userIndex, and because paths are case-sensitive neither can stand in for the
     * other.
     */
    @FormUrlEncoded
    @POST("app/user/UserIndex")
    Observable<ResponseBody> getUserIndex2(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/store/userPackages. getMyPackage uses app/user/myPackage, so the same map sent
     * through each reaches different routes.
     */
    @FormUrlEncoded
    @POST("app/store/userPackages")
    Observable<ResponseBody> getUserPackages(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/storemng/user/userTrack. It is not tied to getShowTrackType in the app/common
     * group; each builds its own request.
     */
    @FormUrlEncoded
    @POST("app/storemng/user/userTrack")
    Observable<ResponseBody> getUserTrack(@FieldMap Map<String, String> parameters);

    /**
     * The unversioned counterpart of getVideoDetailForHot3, which posts under app/v3/home. This
     * one posts under app/home, and both stay callable side by side.
     */
    @FormUrlEncoded
    @POST("app/home/videoDetailForHot")
    Observable<ResponseBody> getVideoDetailForHot(@FieldMap Map<String, String> parameters);

    /**
     * The method name ends in Teacher, but the path segment is videoDetailForTeach. The path is
     * what gets sent, and getVideoDetailForTeacher3 is its app/v3/home counterpart.
     */
    @FormUrlEncoded
    @POST("app/home/videoDetailForTeach")
    Observable<ResponseBody> getVideoDetailForTeacher(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/chore/vipDetails, next to getShopVIP in the same prefix. The two are separate
     * requests with separate maps.
     */
    @FormUrlEncoded
    @POST("app/chore/vipDetails")
    Observable<ResponseBody> getVipDetails(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/user/myHomeIndex, which is distinct from getHomeIndex (app/user/homeIndex) even
     * though the prefix is the same.
     */
    @FormUrlEncoded
    @POST("app/user/myHomeIndex")
    Observable<ResponseBody> myHomeIndex(@FieldMap Map<String, String> parameters);

    /**
     * The only method here that posts to app/chore/choreHome. Like the rest of the interface, it
     * returns the raw body without parsing it.
     */
    @FormUrlEncoded
    @POST("app/chore/choreHome")
    Observable<ResponseBody> postChoreHome(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/store/storeShow, the sibling of getProductShowView (app/store/productShow).
     * Each is an independent form POST.
     */
    @FormUrlEncoded
    @POST("app/store/storeShow")
    Observable<ResponseBody> postStoreShow(@FieldMap Map<String, String> parameters);

    /**
     * Posts to app/store/queryActiveUser. userActive (app/store/userActive) and activeStore
     * (app/store/activeStore) share the prefix but are separate routes.
     */
    @FormUrlEncoded
    @POST("app/store/queryActiveUser")
    Observable<ResponseBody> queryActiveUser(@FieldMap Map<String, String> parameters);

    /**
     * Reads from the same app/video group that saveBarrage writes to. The reply is the raw body,
     * so decoding the returned entries happens in the caller.
     */
    @FormUrlEncoded
    @POST("app/video/queryBarrageAndroid")
    Observable<ResponseBody> queryBarrageAndroid(@FieldMap Map<String, String> parameters);

    /**
     * Write counterpart of queryBarrageAndroid. An earlier queryBarrageAndroid subscription emits
     * once and completes, so it never reports entries saved afterwards; showing them takes a new
     * query or local insertion.
     */
    @FormUrlEncoded
    @POST("app/video/saveBarrage")
    Observable<ResponseBody> saveBarrage(@FieldMap Map<String, String> parameters);

}
