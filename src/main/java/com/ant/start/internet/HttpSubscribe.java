/*
 * Turns each backend request into a static call that hands its reply to an RxJava observer. Every
 * method does the same two steps: it asks the object from RetrofitFactory.getInstance() for its
 * HTTP API, calls the matching API method with the caller's argument, and passes the resulting
 * Observable and the caller's observer to toSubscribe on a second getInstance() result. Most
 * methods take a parameter map, download takes a URL string, and myFocusOn takes an
 * OnSuccessAndFaultSub instead of a DisposableObserver<ResponseBody>. The class holds no fields,
 * checks no arguments and returns nothing, so a reply or failure reaches the caller only through
 * the observer it supplied.
 */
package com.ant.start.internet;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Every member is static and independent of the others, so calls may be made in any order and
 * nothing is cached between them. Adding an endpoint means adding its HttpApi method and a wrapper
 * with the same two statements.
 */
public class HttpSubscribe {

    // 下载文件
    public static void download(String fileUrl, DisposableObserver<ResponseBody> subscriber) {
        // Takes the file address as a plain string, not a map, and passes it to
        // HttpApi.getdownload; the observer gets the reply as one ResponseBody and must read the
        // bytes itself.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getdownload(fileUrl);
        // The method returns nothing, so the caller sees the download only through this observer's
        // callbacks; disposing the DisposableObserver stops further events.
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 发送短信接口     * /api/shopmobile/login/sendSms
     */
    public static void getSendSms(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The map goes to HttpApi.getSendSms exactly as given; this class adds, checks and removes
        // no keys, so the caller must supply every field the server needs.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getSendSms(params);
        // The observer receives the raw ResponseBody, so the caller parses the body to learn
        // whether the request succeeded.
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 登陆 （短信验证）     /api/shopmobile/login/codeYesOrNo
     */
    public static void getCodeYesOrNo(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Shares its comment's login theme with getIsStoreUser below, but each reaches its own API
        // method, so the two are separate requests with separate observers.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getCodeYesOrNo(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 登陆 （短信验证）       /api/shopmobile/login/isStoreUser
     */
    public static void getIsStoreUser(Map params, DisposableObserver<ResponseBody> subscriber) {
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIsStoreUser(params);
        // A DisposableObserver can be subscribed only once in RxJava, so each call to any wrapper
        // here needs a new observer instance.
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 账号密码直接验证       /api/shopmobile/login/index
     */
    public static void getLogin(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Whatever credentials the map holds are handed on unchanged; nothing here stores, logs or
        // clears them, so the caller decides how long the map lives.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getLogin(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * (学管首页) 学员总汇、其他、   shopmobile/studentReport/index
     */
    public static void getIndex(Map params, DisposableObserver<ResponseBody> subscriber) {
        // None of these wrappers writes to the map, so one map can be built once and passed to
        // several report calls.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIndex(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * (学管首页) 学员总汇     * shopmobile/studentReport/studentAggregate
     */
    public static void getStudentAggregate(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The reply arrives unparsed; turning it into report data is left to the caller's
        // observer.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getStudentAggregate(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * (学管首页) 销售报表      * shopmobile/studentReport/saleReport
     */
    public static void getSaleReport(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The more detailed sale-report wrappers further down each use their own API method and
        // need their own observer.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getSaleReport(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 顾问首页：组织架构 <p>
     * /api/shopmobile/organization/indexConsultant
     */
    public static void getIndexConsultant(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Not chained to getConsultantDetails; the caller issues each request separately and
        // combines the results itself.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIndexConsultant(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 顾问首页：组织架构申请
     * /api/shopmobile/organization/applyList
     */
    public static void getApplyList(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Nothing is cached, so every call asks HttpApi again and makes a fresh request.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getApplyList(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 顾问首页：审核
     * /api/shopmobile/organization/auditIndex
     */
    public static void getAuditIndex(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Pairs with getAudit below; the two share no state, so any item id the second call needs
        // must be taken from this reply by the caller.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getAuditIndex(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 顾问首页：审核通过、拒绝
     * /api/shopmobile/organization/audit
     * <p>
     */
    public static void getAudit(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The approve or reject choice travels entirely inside the map, as this method has no flag
        // of its own.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getAudit(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 顾问首页：组织首页详情
     * /api/shopmobile/organization/consultantDetails
     * <p>
     */
    public static void getConsultantDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Reaches HttpApi.getConsultantDetails, not the API method that getHomeConsultant uses, so
        // the two are not interchangeable.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getConsultantDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 升保   /api/shopmobile/indexDetail/upgradeOrReserve
     */
    public static void getUpgradeOrReserve(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Reaches a different API method from getHomeUpgradeOrReserve, so switching between them
        // changes the request even though their comments read alike.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getUpgradeOrReserve(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /*
    首页相关
     */

    /**
     * 顾问首页：意向升级   /api/shopmobile/indexDetail/consultantDetails
     */
    public static void getHomeConsultant(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The block comment above groups this and the following wrappers, but they share no code
        // beyond the common two-step pattern.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeConsultant(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页 升报   /api/shopmobile/indexDetail/upgradeOrReserve
     */
    public static void getHomeUpgradeOrReserve(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Which endpoint this hits is fixed by HttpApi.getHomeUpgradeOrReserve, not by the comment
        // here.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeUpgradeOrReserve(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 市场部：历史渠道大卡
     * /api/shopmobile/marketReport/marketHistoryChannelAmount
     * <p>
     */
    public static void getMarketHistoryChannelAmount(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Several market wrappers below carry near-identical comments; choose between them by the
        // API method name, which is what decides the request.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getMarketHistoryChannelAmount(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 市场部：历史渠道 详情表格
     * <p>
     * /api/shopmobile/marketReport/marketHisTranCountDetails
     * <p>
     */
    public static void getMarketHisTranCountDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Any filter the server needs must already be in the map, since none is added here.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getMarketHisTranCountDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 市场部：未成交池 渠道大卡
     * <p>
     * /api/shopmobile/marketReport/marketUnTransactionChannelAmount
     * <p>
     */
    public static void getMarketUnTranCountDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The request made is the one defined by HttpApi.getMarketUnTranCountDetails.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getMarketUnTranCountDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页市场部——历史渠道大卡数据
     * <p>
     * /api/shopmobile/indexDetail/marketDetails
     * <p>
     */
    public static void getHomeMarketHisTranCountDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // This and the next three home-market wrappers share one path in their comments yet each
        // calls a distinct API method.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeMarketHisTranCountDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页市场部——未成交池大卡数据
     * <p>
     * /api/shopmobile/indexDetail/marketDetails
     * <p>
     */
    public static void getHomeMarketUnTranCountDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Like its siblings, returns before the caller has any data; handle the reply in the
        // observer.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeMarketUnTranCountDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页市场部——历史渠道每个渠道数据
     * <p>
     * /api/shopmobile/indexDetail/marketDetails
     * <p>
     */
    public static void getHomeMarketHistoryChannelAmount(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Kept apart from getMarketHistoryChannelAmount, which reaches a different API method.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeMarketHistoryChannelAmount(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 市场部：未成交池 大卡
     * <p>
     * /api/shopmobile/marketReport/marketChannelAmount
     * <p>
     */
    public static void getMarketChannelAmount(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The map is forwarded as is, so paging or filter values must be set by the caller.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getMarketChannelAmount(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 市场部：未成交池 详情表格
     * <p>
     * /api/shopmobile/marketReport/marketUnTranCountDetails
     * <p>
     */
    public static void getMarketTranCountDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Calls the API method named for transaction count details, whatever its comment's path
        // says.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getMarketTranCountDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页市场部——未成交池每个渠道数据
     * <p>
     * /api/shopmobile/indexDetail/marketDetails
     * <p>
     */
    public static void getHomeMarketChannelAmount(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The home-page counterpart of getMarketChannelAmount, built on its own API method.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeMarketChannelAmount(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页市场部——历史渠道详情表格
     * <p>
     * /api/shopmobile/indexDetail/marketDetails
     * <p>
     */
    public static void getHomeMarketTranCountDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The last of the home-market group; like the rest it holds no state between calls.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeMarketTranCountDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 老师数据：老师数据详情
     * /api/shopmobile/indexDetail/teacherDetails
     */
    public static void getTeacherDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Shares a comment path with getHomeTeacher below, but the two call different API methods.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getTeacherDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 老师数据：首页数据
     * <p>
     * /api/shopmobile/indexDetail/teacherDetails
     * <p>
     */
    public static void getHomeTeacher(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Separate from getTeacherDetails; each wrapper needs its own observer instance.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeTeacher(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 顾问排名：意向升报表
     * /api/shopmobile/indexDetail/consultantDetailsIntention
     */
    public static void getConsultantDetailsIntention(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Shares a comment path with getHomeConsultantIntention, yet the API methods differ.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getConsultantDetailsIntention(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页 顾问排名
     * /api/shopmobile/indexDetail/consultantDetailsIntention
     *
     * @param params
     * @param subscriber
     */
    public static void getHomeConsultantIntention(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The home-page variant of getConsultantDetailsIntention, using its own API method.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeConsultantIntention(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页 市场部
     * /api/shopmobile/index/index
     *
     * @param params
     * @param subscriber
     */
    public static void getIndexMarket(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The reply body is passed to the observer without inspection by this class.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIndexMarket(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 市场部详情
     * /api/shopmobile/indexDetail/marketDetails
     *
     * @param params
     * @param subscriber
     */
    public static void getMarketDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Not to be confused with the home-market wrappers above, which reach other API methods.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getMarketDetails(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页 老师数据，市场部，顾问总数据
     * /api/shopmobile/index/indexTeacher
     *
     * @param params
     * @param subscriber
     */
    public static void getIndexTeacher(Map params, DisposableObserver<ResponseBody> subscriber) {
        // One request here; the comment's three kinds of data come back together in a single body
        // for the caller to split.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIndexTeacher(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页市场部-渠道获客
     * /api/shopmobile/indexDetail/marketDetailsChannel
     *
     * @param params
     * @param subscriber
     */
    public static void getMarketDetailsChannel(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Shares its comment path with getHomeMarketChannel, but calls a different API method.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getMarketDetailsChannel(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 获取正在上课人数
     * /api/shopmobile/index/onlineMemberList
     */
    public static void getOnlineMemberList(Map params, DisposableObserver<ResponseBody> subscriber) {
        // A count request; the detail list comes from getOnlineMemberDetailsList, a separate call.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getOnlineMemberList(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 首页市场部，渠道获客表格数据
     * /api/shopmobile/indexDetail/marketDetailsChannel
     *
     * @param params
     * @param subscriber
     */
    public static void getHomeMarketChannel(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Paired by comment with getMarketDetailsChannel; the API method chosen here is what
        // differs.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getHomeMarketChannel(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 销售报表 ：销售数据统计
     * /api/shopmobile/studentReport/saleReportDetailForStatistics
     *
     * @param params
     * @param subscriber
     */
    public static void getSaleReportDetailForStatistics(Map params, DisposableObserver<ResponseBody> subscriber) {
        // One of several sale-report detail calls, each with its own API method and observer.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getSaleReportDetailForStatistics(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 销售报表：销卡
     * /api/shopmobile/studentReport/saleReportDetailForCard
     * <p>
     */
    public static void getSaleReportDetailForCard(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Independent of the statistics call above; results are never merged here.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getSaleReportDetailForCard(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 意向报表：跟进
     * /api/shopmobile/studentReport/intentionReportDetailForFollow
     * <p>
     */
    public static void getIntentionReportDetailForFollow(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The map carries whatever filters the follow-up report needs; none are added here.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIntentionReportDetailForFollow(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * /api/shopmobile/studentReport/intentionReportDetailForTrialClass
     * 意向报表：体验课预约
     * <p>
     */
    public static void getIntentionReportDetailForTrialClass(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Trial-class report request; like the others it only forwards the map.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIntentionReportDetailForTrialClass(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 销售报表，升保第三块 的数据
     * /api/shopmobile/studentReport/saleReportDetail
     *
     * @param params
     * @param subscriber
     */
    public static void getSaleReportDetail(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Reaches HttpApi.getSaleReportDetail, distinct from the ForCard, ForStatistics and
        // ForTuning variants.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getSaleReportDetail(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 意向报表，升报第三块 的数据
     * /api/shopmobile/studentReport/intentionReportDetail
     *
     * @param params
     * @param subscriber
     */
    public static void getIntentionReportDetail(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The intention-report counterpart of getSaleReportDetail, on its own API method.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIntentionReportDetail(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 销售报表：升保
     * /api/shopmobile/studentReport/saleReportDetailForTuning
     * <p>
     */
    public static void getSaleReportDetailForTuning(Map params, DisposableObserver<ResponseBody> subscriber) {
        // A separate tuning detail call; its reply is not combined with the other sale reports
        // here.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getSaleReportDetailForTuning(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * /api/shopmobile/studentReport/intentionReport
     * 意向报表：意向报表
     * <p>
     */
    public static void getIntentionReport(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The summary intention report; the detail wrappers above are separate requests.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getIntentionReport(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * /api/shopmobile/studentReport/teacherReport
     * 老师报表：老师报表
     * <p>
     */
    public static void getTeachReport(Map params, DisposableObserver<ResponseBody> subscriber) {
        // Method name and API name both say Teach, not Teacher, so search by that spelling.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getTeachReport(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 卡的分销/api/shopmobile/CardDealStatistics/cardDealStatistics
     */
    public static void getCardDealStatistics(Map params, DisposableObserver<ResponseBody> subscriber) {
        // The map is forwarded untouched; the reply body is left for the observer to parse.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getCardDealStatistics(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * /api/shopmobile/student/queryByConditionNew
     * 学员搜索
     */
    public static void getQueryByCondition(Map params,
                                           DisposableObserver<ResponseBody> subscriber) {

        // Its comment names queryByConditionNew while the API method is getQueryByCondition; the
        // request is whatever that API method defines.
        Observable observable = RetrofitFactory.getInstance(
        ).getHttpApi().getQueryByCondition(params);
        RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
    }


/**
 * /api/shopmobile/student/noClassUser
 * <p>
 * 待约课用户
 */
public static void getNoClassUser(Map params,
                                  DisposableObserver<ResponseBody>subscriber){

    // Lists users without a booked class; the map carries any search or page values.
    Observable observable= RetrofitFactory.getInstance(
    ).getHttpApi().getNoClassUser(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}


/**
 * 后台搜索查询渠道               Store/queryChannelAll
 */
public static void getFindChannel(Map params,
                                  DisposableObserver<ResponseBody>subscriber){

    // Searches channels; getFindChannelById below filters by an id that must be in its own map.
    Observable observable= RetrofitFactory.getInstance(
    ).getHttpApi().getFindChannel(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}


/**
 * /api/shopmobile/login/courseApply
 * 审查列表
 *
 * @param params
 * @param subscriber
 */
public static void getCourseApply(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Despite the get prefix, what the server does is set by the API method, not this wrapper.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getCourseApply(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * Store/queryChannelByCID
 * 后台渠道筛选
 */
public static void getFindChannelById(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // The id to filter by must be a key in the map, since the method takes no separate id.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getFindChannelById(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * Store/queryToUsers
 *
 * 筛选
 */
public static void getVideoContent(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Named for video content while its comment describes a user filter; the API method decides
    // what is fetched.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoContent(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * Store/queryShopping
 * 查询商品

 * @param params
 * @param subscriber
 */
public static void getQueryShopping(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Product listing; getShoppingDetail, getModifyShopping and getAddShopping below each make
    // their own request.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQueryShopping(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * Store/shoppingDetail
 * 商品详情

 */
public static void getShoppingDetail(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Detail for one product, chosen by whatever the map holds.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getShoppingDetail(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * Store/modifyShopping
 * 修改商品

 */
public static void getModifyShopping(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // A write despite the get prefix, so calling it twice sends the change twice.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getModifyShopping(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * Store/queryShoppingType
 * 查询商品类型

 */
public static void getQueryShoppingType(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Product types can be fetched before getAddShopping so the caller can fill the map, but
    // nothing here enforces that order.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQueryShoppingType(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * Store/addShopping
 * 添加商品

 */
public static void getAddShopping(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Submits a new product; this class adds no dedupe, so a repeated call repeats the submission.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getAddShopping(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Store/queryPurchaseSetMeal
 * 套餐

 */
public static void getQueryPurchaseSetMeal(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Set-meal query; the purchase wrappers below are separate requests.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQueryPurchaseSetMeal(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Store/addOfficial
 * 新建课程

 */
public static void getAddOfficial(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Creates a course per its comment; repeated calls repeat the request.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getAddOfficial(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * Store/purchaseSetMealV6
 * 新建课程V6
 *
 */
public static void getPurchaseSetMealV6(
        Map params, DisposableObserver<ResponseBody> subscriber) {
    // Three purchase variants follow (V6, unversioned, V5); each reaches its own API method, so
    // picking one picks the server contract.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getPurchaseSetMealV6(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Store/purchaseSetMeal
 * 新建课程最新
 */
public static void getPurchaseSetMeal(
        Map params,
        DisposableObserver<ResponseBody> subscriber) {
    // The unversioned purchase request, distinct from the V5 and V6 wrappers around it.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getPurchaseSetMeal(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * Store/purchaseSetMealV5
 * 新建课程v5
 */
public static void getPurchaseSetMealV5(
        Map params,
        DisposableObserver<ResponseBody> subscriber) {
    // The V5 variant; its map must match whatever that API method expects.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getPurchaseSetMealV5(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}



/**
 * /api/shopmobile/student/queryStudentDetails
 * 学员详情
 */
public static void getQueryStudentDetails(
        Map params,
        DisposableObserver<ResponseBody> subscriber
) {
    // Student detail lookup; the student is chosen by the map's contents.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQueryStudentDetails(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * Student/QueryByIntention
 * 根据意向状态模糊查询用户
 */
public static void getQueryByIntention(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Fuzzy search by intention status, with the status supplied in the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQueryByIntention(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * api/shopmobile/student/purchasedUser
 * 购买课程用户
 */
public static void getPurchasedUser(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Shares its comment text with getUseMealCardDeal, but the two call different API methods.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getPurchasedUser(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}
/**
 * /api/shopmobile/student/useMealCardDeal
 * 购买课程用户
 */
public static void getUseMealCardDeal(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // A separate request from getPurchasedUser despite the matching comment text.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getUseMealCardDeal(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * * /api/shopmobile/index/onlineMemberDetailsList
 * 获取正在上课人数详情表
 *
 */
public static void getOnlineMemberDetailsList(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Detail list behind getOnlineMemberList's count; the two are never linked here.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getOnlineMemberDetailsList(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}
/**
 * 试听学员详情  /api/shopmobile/student/TryCourseUser
 */
public static void getTryCourseUser(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Trial-lesson student detail; the reply is handed on raw.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getTryCourseUser(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}
/**
 * 首页最热视频 /api/shopmobile/home/hotIndex
 */
public static void hotIndex(Map params,DisposableObserver<ResponseBody>subscriber){

    // Hot videos for the home page; its map may be empty if the server needs no filters.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().hotIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * 首页最优秀老师 /api/shopmobile/home/teachIndex
 */
public static void teachIndex(Map params,DisposableObserver<ResponseBody>subscriber){

    // Top teachers for the home page, fetched independently of hotIndex.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().teachIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * 今日课行   /api/shopmobile/home/scheduleTeaching
 */
public static void scheduleTeaching(Map params,DisposableObserver<ResponseBody>subscriber){

    // Today's teaching schedule; the reply is handed to the observer unparsed.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().scheduleTeaching(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * 我的精彩视频  /api/shopmobile/home/excellentVideo
 */
public static void excellentVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // The caller's own featured videos, as a raw body for the observer.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().excellentVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * 老师获取签到记录
 * /api/shopmobile/clockedIn/getSignRecord
 *
 * @param params
 * @param subscriber
 */
public static void getSignRecord(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Teacher sign-in records, selected by the map's contents.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getSignRecord(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * VideoTeacher/VideoTeacherList
 *
 * @param params
 * @param subscriber
 */
public static void getVideoTeacherList(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Teacher video list; getVideoUserList below is the user-side counterpart on a different API
    // method.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoTeacherList(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * VideoUser/VideoUserList
 *
 * @param params
 * @param subscriber
 */
public static void getVideoUserList(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // User video list, separate from the teacher list above.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoUserList(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * Has no doc comment of its own; it forwards the map to HttpApi.getRecordVideo like the rest.
 */
public static void getRecordVideo(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getRecordVideo(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Also undocumented; hands the map to HttpApi.getTaskAll and the reply to the observer.
 */
public static void getTaskAll(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getTaskAll(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * /api/shopmobile/home/viewTask
 * 查阅
 */
public static void getViewTask(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Marks or views a task per its comment; repeating the call repeats the request.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getViewTask(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * api/shopmobile/taskReview/taskReview
 * 评分
 */
public static void getTaskReview(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Sends a score; the rating value must be in the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getTaskReview(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Herald/VideoAdd
 * 战报
 */
public static void getHeraldVideo(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Battle-report video request; getheraldVideo further down reaches a different API method.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getHeraldVideo(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * classEcho/classEcho
 * 学员汇展
 */
public static void getclassEcho(Map params,DisposableObserver<ResponseBody>subscriber){

    // Class showcase list; getinClass further down fetches showcase video detail.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getclassEcho(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * uploadCourseVideo/uploadCourseVideo3
 * 学习成绩二
 */
public static void getuploadCourseVideo3(Map params,DisposableObserver<ResponseBody>subscriber){

    // Shares its comment text with getuploadVideo3, but the API methods differ.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getuploadCourseVideo3(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * * VideoType/UpDateuploadVideo
 * 上传视频二
 */
public static void getUpDateuploadVideo(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Its comment describes a second upload step; the video data or reference travels in the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getUpDateuploadVideo(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * * api/shopmobile/home/myMessage
 * 我的战报
 */
public static void myMessage(Map params,DisposableObserver<ResponseBody>subscriber){

    // Shares its comment text with getTeacher2List, yet each uses its own API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().myMessage(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/** Student/QueryActiveUser
 * 精细化运营
 */
public static void queryActiveUser(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Active-user query for fine-grained operations, filtered by the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().queryActiveUser(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * api/shopmobile/Active/followStatus
 * 跟进状态
 */
public static void followStatus(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Shares its comment path with getFollowStatus, but the two call different API methods.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().followStatus(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * * api/shopmobile/student/findUserByPhone
 * 通过手机号码查找用户
 */
public static void findUserByPhone(Map params,DisposableObserver<ResponseBody>subscriber){

    // The phone number must be a key in the map; no format check happens here.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().findUserByPhone(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * Active/addFollowHistory
 * 新增跟进记录
 */
public static void addFollowHistory(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Shares its comment path with getAddFollowHistory and getQueryFollowByAdmin; each calls a
    // different API method.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().addFollowHistory(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * VideoUser/VideoWorks
 * 我的作品
 */
public static void getMyWorks(Map params,DisposableObserver<ResponseBody>subscriber){

    // The caller's works list; the reply arrives as a raw body.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyWorks(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * VideoTeacher/VideoTeacherInfo
 * 视频详情
 */
public static void getTeacherVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // Teacher video detail, chosen by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTeacherVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * 地址,显示二维码
 * GetRecordVideo/GetStoreVideo
 */
public static void getStoreVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // Store video request; the address and QR data come back in the raw body.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStoreVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * GetRecordVideo/GetVideoUrls
 * 录制返回视频地址GetVideoUrl/GetVideoUrls
 */
public static void getVideoUrl(Map params,DisposableObserver<ResponseBody>subscriber){

    // Fetches playback address data after recording; parsing is left to the observer.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getVideoUrl(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * api/shopmobile/Index/StoreDetails
 * * 首页详情
 */
public static void getStoreIdIndex(Map params,DisposableObserver<ResponseBody>subscriber){

    // Store home detail; the store is chosen by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStoreIdIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Store/addVisitor
 * 历史渠道
 */
public static void getAddVisitor(Map params,DisposableObserver<ResponseBody>subscriber){

    // A write despite the get prefix; repeating it repeats the submission.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getAddVisitor(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/student/queryByMobile
 * 查询用户
 */
public static void getQueryByMobile(Map params,DisposableObserver<ResponseBody>subscriber){

    // Lookup by mobile number; getQueryByMobile, findUserByPhone and getCheckMobile each use their
    // own API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQueryByMobile(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * 检验用户是否有预约课
 * Active/checkMobile
 * @param params
 * @param subscriber
 */
public static void getCheckMobile(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Checks a mobile number for bookings; the check happens on the server and the verdict is in
    // the body.
    Observable observable=RetrofitFactory
    .getInstance(
    ).getHttpApi().getCheckMobile(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * api/shopmobile/Student/synchronizeUser
 * 检查是否已有注册用户
 */
public static void getSynchronizeUser(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Checks for an existing registered user; the outcome must be parsed from the reply.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getSynchronizeUser(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/student/referrerByMobile
 * 查询内推人名称
 */
public static void getReferrerByMobile(Map params,DisposableObserver<ResponseBody>subscriber){

    // Looks up a referrer name from the mobile number placed in the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getReferrerByMobile(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Store/queryStoreMarket
 * 查询门店市场部
 * @param params
 * @param subscriber
 */
public static void getQueryStoreMarket(
        Map params,
        DisposableObserver<ResponseBody>subscriber){
    // Store market list; the next two wrappers fetch channels and counselors by their own API
    // methods.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQueryStoreMarket(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Store/queryStoreChannel
 * 查询门店渠道
 * @param params
 * @param subscriber
 */
public static void getQueryStoreChannel(
        Map params,
        DisposableObserver<ResponseBody> subscriber){
    // Channel list for a store, independent of the market request above.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQueryStoreChannel(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Store/queryStoreCounselor
 * 查询门店顾问
 * @param params
 * @param subscriber
 */
public static void getQueryStoreCounselor(
        Map params,
        DisposableObserver<ResponseBody> subscriber){
    // Counselor list for a store; the three store lookups run as separate requests.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQueryStoreCounselor(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Student/addIntention
 * 新增意向客户以及跟进
 * @param params
 * @param subscriber
 */
public static void getAddIntention(
        Map params,
        DisposableObserver<ResponseBody> subscriber){

    // Adds an intention client and follow-up in one request; nothing here splits the two.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getAddIntention(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);


}

/**
 * Active/addFollowHistory
 * 新增跟进记录
 *
 * @param params
 * @param subscriber
 */
public static void getAddFollowHistory(
        Map params,
        DisposableObserver<ResponseBody> subscriber){

        // Separate from addFollowHistory above, which reaches another API method.
        Observable observable=RetrofitFactory.getInstance(

        ).getHttpApi().getAddFollowHistory(params);

        RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * MarketChannel/UserTrack
 * 操作日志
 * @param params
 * @param subscriber
 */
public static void getUserTrack(
        Map params,
        DisposableObserver<ResponseBody> subscriber){

        // Operation log request; getShowTrackType below fetches the follow-up log through another
        // API method.
        Observable observable=RetrofitFactory.getInstance(

        ).getHttpApi().getUserTrack(params);

        RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * Student/saveChanelUp
 * 保存渠道修改
 * @param params
 * @param subscriber
 */
public static void getSaveChanelUp(
        Map params,
           DisposableObserver<ResponseBody> subscriber){

        // Saves a channel change; the new values must already be in the map.
        Observable observable=RetrofitFactory.getInstance(

        ).getHttpApi().getSaveChanelUp(params);

        RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Active/followStatus
 * 查询跟进状态
 * @param params
 * @param subscriber
 */
public static void getFollowStatus(
        Map params,
        DisposableObserver<ResponseBody> subscriber){

        // Distinct from followStatus above despite the matching comment path.
        Observable observable=RetrofitFactory.getInstance(

        ).getHttpApi().getFollowStatus(params);

        RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

        }

/**
 * MarketChannel/UserTrackShow
 * 跟进日志
 * @param params
 * @param subscriber
 */
public static void getShowTrackType(
        Map params,
        DisposableObserver<ResponseBody> subscriber){

        // Follow-up log, fetched separately from getUserTrack.
        Observable observable=RetrofitFactory.getInstance(

        ).getHttpApi().getShowTrackType(params);

        RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * VideoAliyun/GetPlayInfo
 * 视频返回
 */
public static void getAliyunVod(Map params,DisposableObserver<ResponseBody>subscriber){

    // Play info request for video playback; the reply body is handed on unread.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getAliyunVod(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * uploadVideo/uploadVideo4WorkSubmit
 * 作品-----添加更新视频
 */
public static void getUploadVideo4Work(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Adds or updates a work video; repeated calls repeat the write.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getUploadVideo4Work(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * uploadVideo/uploadVideo4WorkIndex
 * 作品-----获取课程
 */
public static void getuploadVideo4WorkIndex(Map params,DisposableObserver<ResponseBody>subscriber){

    // Courses for the work upload; getFindCategoryByStore and getFindCourseByStoreAndCategory are
    // separate calls.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getuploadVideo4WorkIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/Store/findCategoryByStore
 * 作品-----获取课程类型
 */
public static void getFindCategoryByStore(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Course types per store; a chosen type can then go into the map for the next wrapper.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getFindCategoryByStore(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * /api/shopmobile/Store/findCourseByStoreAndCategory
 * 作品-----课程选择标题
 */
public static void getFindCourseByStoreAndCategory(
        Map params, DisposableObserver<ResponseBody> subscriber
) {
    // Course titles filtered by store and category, both taken from the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getFindCourseByStoreAndCategory(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}


/**
 * uploadVideo/uploadVideo
 * 学习成绩
 */
public static void getuploadVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // Study score upload; getuploadVideo3 below is a separate API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getuploadVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * uploadVideo/uploadVideo3
 * 学习成绩二
 */
public static void getuploadVideo3(Map params,DisposableObserver<ResponseBody>subscriber){

    // Shares its comment text with getuploadCourseVideo3, but calls a different API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getuploadVideo3(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * * Student/QuerySignOkUser
 * *
 * * 已签到用户
 */
public static void getSignOkUser(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Shares its comment text with getSignOk below, yet each reaches its own API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getSignOkUser(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * /api/shopmobile/Student/QuerySignOkUser
 * <p>
 * * 已签到用户
 */
public static void getSignOk(Map params,DisposableObserver<ResponseBody>subscriber){

    // Separate from getSignOkUser; choose by the API method, not the comment.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getSignOk(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * StudentReport/index
 *
 * 搜索接口
 */
public static void getSearch(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // The search request; the keyword and filters come from the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getSearch(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * * VideoAliyun/GetUploadAuth
 * 阿里云上传视频
 * */
public static void getAliyun(
        Map params,
      DisposableObserver<ResponseBody>subscriber){

    // Upload credential request; the body is passed on unparsed for the caller to read.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getAliyun(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * VideoTeacher/VideoType
 * 上传视频
 */
public static void getTeacher(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Written on one line, but it performs the same two steps as every other wrapper.
    Observable observable = RetrofitFactory.getInstance().getHttpApi().getTeacher(params);

    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 *   api/shopmobile/Active/addFollowHistory
 * 跟进轨迹
 */
public static void getQueryFollowByAdmin(
        Map params,
       DisposableObserver<ResponseBody>subscriber){

    // Its comment path matches addFollowHistory, yet it calls HttpApi.getQueryFollowByAdmin.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQueryFollowByAdmin(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 *   Active/queryUserIdFollowHistory
 *
 *  用户最新跟进记录
 */
public static void getQueryUserIdFollowHistory(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Latest follow-up for one user, identified by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQueryUserIdFollowHistory(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/VIPCard/vipDetails
 *
 * VIP详情
 * @param params
 * @param subscriber
 */
public static void getVipDetails(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // VIP detail request; getShopVIP below fetches packages separately.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getVipDetails(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * VIPCard/shopVIP_se
 * VIP套餐
 * @param params
 * @param subscriber
 */
public static void getShopVIP(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // VIP package list, independent of the detail request above.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getShopVIP(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * Store/querySetMealByAdmin
 * 套餐表
 * @param params
 * @param subscriber
 */
public static void getQuerySetMealByAdmin(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Set-meal table for admin view; the reply is handed on raw.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQuerySetMealByAdmin(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/GetRecordVideo/Teacher3List
 * @param params
 * @param subscriber
 */
public static void getTeacher3List(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // One of the numbered teacher lists; getTeacher2List reaches a different API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTeacher3List(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/VideoEvaluate/Teacher2List
 *  我的战报
 * @param params
 * @param subscriber
 */
public static void getTeacher2List(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Separate from getTeacher3List despite the similar name.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTeacher2List(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * api/shopmobile/Student/indexTeacher
 * 最优秀老师
 */
public static void getExcellentTeacher(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Excellent-teacher list, distinct from teachIndex, which uses another API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getExcellentTeacher(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * api/shopmobile/Student/teacher2
 * * 一对一大课评语
 */
public static void getTeacher2(Map params,DisposableObserver<ResponseBody>subscriber){

    // One-to-one and large-class remarks, selected by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTeacher2(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * 首页会员轮播展示图
 * /api/shopmobile/Student/userIndex
 */
public static void getUserIndex(Map params,DisposableObserver<ResponseBody>subscriber){

    // Member carousel data; getUserIndex2 below is a separate request.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getUserIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/Student/userIndex2
 *
 * * 首页数据
 * @param params
 * @param subscriber
 */
public static void getUserIndex2(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Second home-data request, on its own API method apart from getUserIndex.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getUserIndex2(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * /api/shopmobile/Student/people
 * * 学员信息
 */
public static void getPeople(Map params,DisposableObserver<ResponseBody>subscriber){

    // Student info; the reply body is passed to the observer untouched.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getPeople(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/Student/studentIndex
 *  首页门店信息
 */
public static void getStoreIndex(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Store info for the home page; the store is chosen by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStoreIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/Student/findStoreAll
 * * 定位
 */
public static void getFindStoreAll(Map params,DisposableObserver<ResponseBody>subscriber){

    // Store list for locating; any position values must be in the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getFindStoreAll(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * uploadVideo/uploadVideoIndex
 * 学习成绩 获取课程
 */
public static void getuploadVideoIndex(Map params,DisposableObserver<ResponseBody>subscriber){

    // Courses for score upload; getuploadVideo then takes the chosen course in its own map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getuploadVideoIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * api/shopmobile/Student/scheduleClassList
 * * 课程的头部服务接口
 */
public static void getScheduleClassList(Map params,DisposableObserver<ResponseBody>subscriber){

    // Course header data; nothing here ties it to the course list calls.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getScheduleClassList(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}
/**
 * api/shopmobile/store/danceCategoryInfo
 * 首页点击进入详情
 * * 舞种
 */
public static void getDanceCategoryIndex(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Dance-category detail from the home page, separate from getDanceCategory below.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getDanceCategoryIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * /api/shopmobile/store/danceCategory
 * 开店申请-舞种
 */
public static void getDanceCategory(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Dance categories for the store application; a choice can feed postRangeStore's map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getDanceCategory(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/store/rangeStore
 * *  开店申请-保存数据
 * */
public static void postRangeStore(Map params,DisposableObserver<ResponseBody>subscriber){

    // Saves application data; a repeated call repeats the save.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().postRangeStore(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}

/**
 * api/shopmobile/store/storeDetails
 * *  开店申请-详情
 */
public static void getStoreDetails(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Application detail, fetched separately from the save above.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStoreDetails(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * * /api/shopmobile/GetRecordVideo/Video3
 * *  舞种排行榜单视频详情
 * */
public static void getstoreVideo3(Map params,DisposableObserver<ResponseBody>subscriber){

    // Ranking video detail; the video is chosen by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getstoreVideo3(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * * /api/shopmobile/VideoEvaluate/taskVideoInfo
 * * 任务表视频详情
 */
public static void gettaskVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // Task video detail, on an API method separate from the other video details.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().gettaskVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Herald/HeraldVideoInfo
 * 战报视频详情
 */
public static void getheraldVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // Battle-report video detail, distinct from getHeraldVideo's request.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getheraldVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * classEcho/classEchoInfo
 * 学员汇展视频详情
 */
public static void getinClass(Map params,DisposableObserver<ResponseBody>subscriber){

    // Showcase video detail; getclassEcho fetches the list.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getinClass(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * /api/shopmobile/uploadCourseVideo/advancedVideoInfo
 * * 学习成绩视频详情
 */
public static void getrecordVideo(Map params, DisposableObserver<ResponseBody>subscriber){

    // Score video detail, separate from getRecordVideo despite the near-identical name.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getrecordVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * * /api/shopmobile/Active/myActive
 * * 我的活动
 */
public static void getMyActive(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // The caller's activities; activeStore and userActive below fetch details.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyActive(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * /api/shopmobile/store/myStoreActive
 * 灵活发布-----舞排活动
 */
public static void getStoreActivity(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Store activities for flexible publishing; postDoingdetail saves them.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStoreActivity(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/store/flexiblePublishServiceFools
 * 灵活发布-----保存活动数据
 */
public static void postDoingdetail(Map params,DisposableObserver<ResponseBody>subscriber){
    // Saves activity data; each call sends the map again.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().postDoingdetail(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * api/shopmobile/store/myStoreActiveInfo
 * 我的活动详情，找机构
 */
public static void activeStore(Map params,DisposableObserver<ResponseBody>subscriber){
    // Activity detail from the store side, apart from userActive.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().activeStore(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}
/**
 * api/shopmobile/Active/myActiveFindSchoolInfo
 * 我的活动详情，找学员
 */
public static void userActive(Map params,DisposableObserver<ResponseBody>subscriber){
    // Activity detail from the student side, on its own API method.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().userActive(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}






/**
 * * /api/shopmobile/home/storePackage
 * 服务包-----所有服务包的选项
 */
public static void getStorePackage(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // All service package options; getStorePackageDetails fetches one package.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStorePackage(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * home/storePackageDetails
 * 服务包-----一个服务包的所有详情
 */
public static void getStorePackageDetails(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // One package's details, chosen by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStorePackageDetails(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * Store/teacherCourse
 * 课表详情
 */
public static void getTeacherCourse(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Timetable detail; the teacher or course is chosen by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTeacherCourse(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/store/searchKeyword
 * 搜索关键字
 * @param params
 * @param subscriber
 */
public static void getSearchKeyword(
        Map params,
        DisposableObserver<ResponseBody>subscriber
){

    // Keyword search; the keyword must be in the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getSearchKeyword(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/product/productShowView
 *
 * 渠道详情
 * @param params
 * @param subscriber
 */
public static void getProductShowView(
Map params,
DisposableObserver<ResponseBody> subscriber){
        // Shares its comment text with getProductDetailsView, yet each calls a different API
        // method.
        Observable observable=RetrofitFactory.getInstance(

        ).getHttpApi().getProductShowView(params);

        RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
        }

/**
 * 渠道和课程名称
 * api/shopmobile/product/productDetails
 *
 * @param params
 * @param subscriber
 */
public static void getProductDetails(
        Map params,
        DisposableObserver<ResponseBody> subscriber
){

    // Channel and course names, fetched on their own.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getProductDetails(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * api/shopmobile/service/product
 * 渠道发布
 * @param params
 * @param subscriber
 */
public static void getproductPackage(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Publishes a channel despite the get prefix; repeating it repeats the request.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getproductPackage(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/product/productDetailsView
 *
 * 渠道详情
 * @param params
 * @param subscriber
 */
public static void getProductDetailsView(
        Map params,
        DisposableObserver<ResponseBody> subscriber){

    // Separate from getProductShowView although their comments match.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getProductDetailsView(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * api/shopmobile/store/storeCourseSotre
 * *  门店所有课程以及推荐给家长
 */
public static void getStoreCourseSotre(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Shares its comment text with getStoreCourseDetails, but the API methods differ.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStoreCourseSotre(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * /api/shopmobile/store/courseManage
 * * 服务包选定课程
 */
public static void getCourseManage(Map params,DisposableObserver<ResponseBody>subscriber){

    // Course picked for a service package, from whatever the map holds.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getCourseManage(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * /api/shopmobile/store/addTryCourseServiceFools
 * * 开通服务-----奖的金额
 * */
public static void getAddTryCourse(Map params,DisposableObserver<ResponseBody>subscriber){

    // Service opening amount request; the reply body holds the outcome.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getAddTryCourse(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/store/teacherSchedule
 * * 首页课程表选择课程
 */
public static void getTeacherSchedule(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Course selection for the home timetable, separate from getTimeTable.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTeacherSchedule(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * /api/shopmobile/store/timeTable
 * * 课表头
 */
public static void getTimeTable(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Timetable header, fetched apart from the course data above.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTimeTable(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * api/shopmobile/home/courseAppointment
 * * 首页课程预约表
 */
public static void getCourseAppointment(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Course appointment table for the home page.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getCourseAppointment(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * api/shopmobile/Store/tryApply
 * 试听券权限  Store/tryApply
 */
public static void getTryApply(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Trial ticket permission check; the verdict comes back in the body.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getTryApply(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/Student/MySubAccount
 * 我的：补课金
 * */
public static void MySubAccount(Map params,DisposableObserver<ResponseBody>subscriber){

    // Make-up credit for the current user; the method name starts with a capital, unlike most.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().MySubAccount(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * /api/shopmobile/home/signCourse
 * 上课签到
 */
public static void getSignCourse(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Class sign-in; each call sends a new sign-in request.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getSignCourse(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * 首页，人名的弹窗
 * api/shopmobile/Student/myPackage
 * * */
public static void getMyPackage(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Package data shown in the name pop-up on the home page.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyPackage(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Student/activeCard
 * 搜索
 */
public static void getActiveCard(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Card request by its API name; the comment calls it a search.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getActiveCard(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Student/checkCard
 * 查询
 */
public static void getCheckCard(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Card check, separate from getActiveCard.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getCheckCard(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 *  api/shopmobile/Student/userPackages
 *
 *  查询所有的卡
 *  @param params
 *  @param subscriber
 */
public static void getUserPackages(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

        // All cards for a user, identified by the map.
        Observable observable=RetrofitFactory.getInstance(

        ).getHttpApi().getUserPackages(params);

        RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * api/shopmobile/store/storeCourseDetails
 * *  门店所有课程以及推荐给家长
 */
public static void getStoreCourseDetails(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Separate from getStoreCourseSotre despite matching comment text.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getStoreCourseDetails(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/Planning/ScheduleAll
 * 推荐老师-----无搜索信息加载
 */
public static void getScheduleAll(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Recommended teachers loaded with no search filter.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getScheduleAll(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/home/homeIndex
 * 首页相关接口
 */
public static void getHomeIndex(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Home page data; myHomeIndex below fetches hot data separately.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getHomeIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * /api/shopmobile/home/myHomeIndex
 * 首页-----热门数据
 */
public static void myHomeIndex(Map params,DisposableObserver<ResponseBody>subscriber){

    // Hot data for the home page, on its own API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().myHomeIndex(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * api/shopmobile/store/choreStore
 * 机构做的架子鼓，舞排，拓展
 */
public static void choreStore(Map params,DisposableObserver<ResponseBody>subscriber){

    // Store extras listing; the reply is handed on unparsed.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().choreStore(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 *
 *
 * 保存渠道
 * * api/shopmobile/Student/saveChannel2新增渠道
 */
public static void getSaveChannel(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Saves a new channel; getModifiedChannel below edits an existing one.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getSaveChannel(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * * api/shopmobile/Student/modifiedChannel修改渠道
 */
public static void getModifiedChannel(Map params,DisposableObserver<ResponseBody>subscriber){

    // Channel edit; the id and new values must be in the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getModifiedChannel(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * api/shopmobile/planning/theLabelTable
 * 标签列表
 */
public static void getLabelTable(Map params,DisposableObserver<ResponseBody>subscriber){
    // Label list; getEditMyLabel and getEditMyVertical below write changes.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getLabelTable(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * planning/editMyLabel
 * 编辑标签
 */
public static void getEditMyLabel(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Shares its comment with getEditMyVertical, but calls another API method.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getEditMyLabel(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Planning/EditMyVertical
 * 编辑标签
 */
public static void getEditMyVertical(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Separate from getEditMyLabel although both comments say edit label.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getEditMyVertical(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * 我的信息
 * Student/UserInfo
 * @param params
 * @param subscriber
 */
public static void getUserInfo(Map params,DisposableObserver<ResponseBody>subscriber){

    // User info; the getModify wrappers below each change one field.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getUserInfo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}


/**
 * Planning/EditMyMessage
 * 编辑我的信息
 * @param params
 * @param subscriber
 */
public static void getEditMyMessage(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Edits profile info in one request.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getEditMyMessage(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * SHShop/ModifyPhoto
 * 修改头像
 * @param params
 * @param subscriber
 */
public static void getModifyPhoto(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Photo change; the image data or reference travels in the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getModifyPhoto(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**

 * 修改昵称
 * api/shopmobile/SHShop/ModifyNickname
 */
public static void getModifyNickname(
        Map params,
        DisposableObserver<ResponseBody>subscriber){

    // Nickname change, sent as its own request.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getModifyNickname(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * SHShop/ModifyGender
 * 修改性别
 * @param params
 * @param subscriber
 */
public static void getModifyGender(Map params,DisposableObserver<ResponseBody>subscriber){

    // Gender change, sent separately from the other profile edits.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getModifyGender(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * * api/shopmobile/SHShop/ModifyAddress
 * 修改地址
 */
public static void getModifyAddress(Map params,DisposableObserver<ResponseBody>subscriber){

    // Address change; the new address must be in the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getModifyAddress(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}

/**
 * SHShop/ModifyBirthday
 * 修改生日
 * @param params
 * @param subscriber
 */
public static void getModifyBirthday(Map params,DisposableObserver<ResponseBody>subscriber){

    // Birthday change; any date format is up to the caller and server.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getModifyBirthday(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}


/**
 * 修改签名
 * /api/shopmobile/SHShop/ModifySignature
 */
public static void getModifySignature(Map params,DisposableObserver<ResponseBody>subscriber){

    // Signature change, the last of the single-field profile edits.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getModifySignature(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);
}

/**
 * 新增收藏
 * /api/shopmobile/MyFavoriteBean/postMyFavoriteBean
 */

public static void postMyFavoriteBean(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Adds a favorite; repeated calls send repeated adds.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().postMyFavoriteBean(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 新增关注
 * /api/shopmobile/MyAttention/postMyAttention
 */
public static void postMyAttention(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Adds a follow; a repeat call sends the request again.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().postMyAttention(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 我的关注
 * /api/shopmobile/Student/myFocusOn
 */
public static void myFocusOn(Map params, OnSuccessAndFaultSub subscriber) {
    // Takes an OnSuccessAndFaultSub instead of a DisposableObserver<ResponseBody>, yet passes it
    // to the same toSubscribe.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().myFocusOn(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 用户视频列表
 * /api/shopmobile/VideoUser/VideoFan
 */
public static void getFan(Map params, DisposableObserver<ResponseBody> subscriber) {
    // User video list, separate from getVideoUserList above.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getFan(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 用户视频详情
 * /api/shopmobile/VideoUser/VideoUserInfo
 */
public static void getVideoDetail(Map params, DisposableObserver<ResponseBody> subscriber) {
    // User video detail, chosen by the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoDetail(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 关注视频
 * /api/shopmobile/VideoUser/FollowVideo
 */
public static void getFollowVideo(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Follow video request; the target video is named in the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getFollowVideo(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 发送弹幕
 * /api/shopmobile/Barrage/saveBarrage
 */
public static void saveBarrage(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Sends one comment for on-screen display; each call posts again.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().saveBarrage(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 加载弹幕
 * /api/shopmobile/Barrage/queryBarrageAndroid
 */
public static void queryBarrageAndroid(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Loads on-screen comments; saveBarrage is the write side.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().queryBarrageAndroid(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 他人视频
 * /api/shopmobile/VideoUser/AttentionUser
 */
public static void getAttentionUser(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Another user's videos, chosen by the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getAttentionUser(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 发现界面初始化
 * /api/shopmobile/Shopping/shoppingHome
 */
public static void shoppingHome(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Discover page initial data for the shop.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().shoppingHome(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 商品详情
 * /api/shopmobile/Shopping/shoppingDetails
 */
public static void shoppingDetails(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Product detail, distinct from getShoppingDetail, which uses another API method.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().shoppingDetails(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 新增收获地址
 * /api/shopmobile/Shipping/addShippingAddress
 */
public static void addShippingAddress(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Adds an address; list, update and delete follow as separate requests.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().addShippingAddress(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 删除收货地址
 * /api/shopmobile/Shipping/deleteShippingAddress
 */
public static void deleteShippingAddress(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Deletes an address; the id must be in the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().deleteShippingAddress(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 修改收货地址
 * /api/shopmobile/Shipping/updateShippingAddress
 */
public static void updateShippingAddress(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Updates an address with the new values from the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().updateShippingAddress(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 收货地址列表
 * /api/shopmobile/Shipping/listShippingAddress
 */
public static void listShippingAddress(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Address list, independent of the write calls above.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().listShippingAddress(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 我的兑换
 * /api/shopmobile/Shopping/myExchange
 */
public static void myExchange(Map params, DisposableObserver<ResponseBody> subscriber) {
    // The caller's redemption list.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().myExchange(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 商城兑换
 * /api/shopmobile/Shopping/shoppingConversion
 */
public static void shoppingConversion(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Redeems an item; repeating it repeats the request.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().shoppingConversion(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 签到次数
 * /api/shopmobile/Integral/signInNum
 */
public static void signInNum(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Sign-in count; the number is read from the reply by the caller.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().signInNum(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 商品分类
 * /api/shopmobile/Shopping/shopType
 */
public static void shopType(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Product categories, fetched separately from the product list.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().shopType(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 页面兑换详情
 */
public static void pageConversionDetail(Map param, DisposableObserver<ResponseBody> subscriber) {
    // The parameter is named param here, but it is forwarded the same way.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().pageConversionDetail(param);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 评论列表
 */
public static void getCommentList(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Comment list; getPublishComment and getlikeComment write.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getCommentList(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 视频详情---视频列表
 */
public static void getVideoDetailForHot(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Hot video list for the detail view; getVideoDetailForHot3 is a separate variant.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoDetailForHot(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Undocumented variant of getVideoDetailForHot; it reaches HttpApi.getVideoDetailForHot3.
 */
public static void getVideoDetailForHot3(Map params, DisposableObserver<ResponseBody> subscriber) {
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoDetailForHot3(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 视频详情---视频列表
 */
public static void getVideoDetailForTeacher(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Shares its comment text with getVideoDetailForHot, but calls a teacher-side API method.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoDetailForTeacher(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Undocumented variant of getVideoDetailForTeacher, built on HttpApi.getVideoDetailForTeacher3.
 */
public static void getVideoDetailForTeacher3(Map params, DisposableObserver<ResponseBody> subscriber) {
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getVideoDetailForTeacher3(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}




/**
 * 发布评论
 */
public static void getPublishComment(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Posts a comment; each call sends a new one.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getPublishComment(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 点赞评论
 */

public static void getlikeComment(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Likes a comment; repeat calls send repeat likes.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getlikeComment(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}


/**
 * 活动id
 * /api/shopmobile/activity/activityIndex
 */
public static void getActivityIndex(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Activity index; the activity is chosen by the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getActivityIndex(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * /api/shopmobile/find/findRecommend
 * 发现-----------推荐
 *
 * @param params
 * @param subscriber
 */
public static void getfindRecommend(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Recommended items for discovery; postFindNewest fetches the newest.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getfindRecommend(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * Undocumented; names its map map and forwards it to HttpApi.postFindNewest.
 */
public static void postFindNewest(Map map, DisposableObserver<ResponseBody> subscriber) {
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().postFindNewest(map);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * 意见反馈
 * /api/shopmobile/planning/addFeedback
 */
public static void getAddFeedback(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Sends feedback; the text must be in the map.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getAddFeedback(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * 增值体验
 * /api/shopmobile/home/upgrade
 */
public static void getUpgrade(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Upgrade offer data, handed on as a raw body.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getUpgrade(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * 获取介绍信息接口
 * /api/shopmobile/home/introduce
 */
public static void getIntroduce(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Introduction info, fetched as its own request.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getIntroduce(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}
/**
 * Student/findLessonBySignIn
 *
 * 签到课程列表
 */
public static void getFindLessonBySignIn(
        Map params,
        DisposableObserver<ResponseBody>subscriber){
    // Lessons available for sign-in, chosen by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getFindLessonBySignIn(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);


}

/**
 * api/shopmobile/VideoUser/myVideo
 * 我的视频
 */
public static void getMyVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // The caller's videos; getMyVideoUP below is a separate API method with the same comment.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/VideoUser/myVideoUP
 * 我的视频
 */
public static void getMyVideoUP(Map params,DisposableObserver<ResponseBody>subscriber){

    // Separate from getMyVideo despite the matching comment.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyVideoUP(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}
/**
 * /api/shopmobile/Student/deleteVideo
 * 删除该视频
 */
public static void getDeleteVideo(Map params,DisposableObserver<ResponseBody>subscriber){

    // Deletes a video; the id must be in the map and each call deletes again.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getDeleteVideo(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * * /api/shopmobile/VideoUser/myVideoDetail
 *
 * 自己的视频详情
 */
public static void getMyVideoDetail(Map params,DisposableObserver<ResponseBody>subscriber){

    // Detail of the caller's own video.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyVideoDetail(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * /api/shopmobile/store/storeShow
 * 机构广告位
 */public static void postStoreShow(Map params,DisposableObserver<ResponseBody>subscriber){
    // Store ad slots; the declaration shares a line with the comment's end but works the same.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().postStoreShow(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * api/shopmobile/store/choreHome
 * 架子鼓首页
 */
public static void postChoreHome(Map params,DisposableObserver<ResponseBody>subscriber){
    // Drum home page data, on its own API method.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().postChoreHome(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);
}

/**
 * api/shopmobile/Student/mySetMeal
 * 已有套餐
 */
public static void getMySetMeal(Map params,DisposableObserver<ResponseBody>subscriber){

    // Existing set meals for the user.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMySetMeal(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}

/**
 * Student/myClassRecorde
 * 未上课课程
 */
public static void getMyClassRecorde(Map params,DisposableObserver<ResponseBody>subscriber){

    // Unattended courses for the user.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyClassRecorde(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**
 * Student/myAppointmente
 * * 预约课程类型
 */
public static void getMyAppointmente(Map params,DisposableObserver<ResponseBody>subscriber){

    // Booking course types, handed on raw.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getMyAppointmente(params);

    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);

}


/**

 * Student/QueryStudentFollow
 *
 * 客服跟进
 */
public static void getQueryStudentFollow(
        Map params,
        DisposableObserver<ResponseBody>subscriber){
    // Service follow-up list, filtered by the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getQueryStudentFollow(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);


}

/**
 * Student/PurchaseRecord
 *
 * 购买记录
 */
public static void getPurchaseRecord(Map params,DisposableObserver<ResponseBody>subscriber){
    // Purchase history for the user in the map.
    Observable observable=RetrofitFactory.getInstance(

    ).getHttpApi().getPurchaseRecord(params);
    RetrofitFactory.getInstance().toSubscribe(observable,subscriber);


}

/**
 * 签到接口
 * Student/QuerySignIn
 * @param params
 * @param subscriber
 */
public static void getQuerySignIn(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Sign-in query; getQuerySignInV2 below is a separate version.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQuerySignIn(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * Student/QuerySignInV2
 *
 * 客户首页
 */
public static void getQuerySignInV2(Map params, DisposableObserver<ResponseBody> subscriber) {
    // The V2 sign-in request, which its comment labels as the client home page.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQuerySignInV2(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}


/**
 * Student/QuerySetMeal
 * 一对一大课
 * @param params
 * @param subscriber
 */
public static void getQuerySetMeal(Map params, DisposableObserver<ResponseBody> subscriber) {
    // One-to-one and large-class set meals.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getQuerySetMeal(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}

/**
 * Student/PackageTuning
 *
 * 系统升保跟进
 */
public static void getPackageTuning(Map params, DisposableObserver<ResponseBody> subscriber) {
    // System upgrade follow-up, fetched on its own.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getPackageTuning(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}


/**
 * Student/QuerySignUser
 * 老师签到用户记录
 * @param params
 * @param subscriber
 */
public static void getSignUser(Map params, DisposableObserver<ResponseBody> subscriber) {
    // Teacher-side sign-in records for users, the last wrapper, built like all the others.
    Observable observable = RetrofitFactory.getInstance(
    ).getHttpApi().getSignUser(params);
    RetrofitFactory.getInstance().toSubscribe(observable, subscriber);

}












}
