/*
 * Builds the backend calls for paths that all begin with store/, either as finished OkHttp Request
 * objects or as bare relative path strings. Every Post and Put builder does the same thing: it
 * fills a fresh map from getBaseMap, or turns a bean into a map with MapUtils.objectToMap, logs
 * it, adds ConstentURL.BASE_URL() in front of its path and passes both to getJsonRequestPost or
 * getJsonRequestPut. Those helpers choose between a JSON body and an empty form body and attach
 * the token header. Get and Delect only return paths with ids joined in, so the caller must add
 * the base URL, pick the verb and build the request. No state is kept between calls; the token is
 * read from Constent each time a Request is built, and nothing here sends a request.
 */
package com.welterix.network;

import android.net.Uri;
import android.util.Log;

import com.welterix.bean.GoodsBean;
import com.welterix.bean.OutfoodSetBean;
import com.welterix.bean.UpdateGoodsSortBean;
import com.welterix.bean.UserInfoBean;
import com.welterix.constent.Constent;
import com.welterix.constent.ConstentURL;
import com.welterix.utils.GsonUtils;
import com.welterix.utils.MapUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Every member is static, so callers use it without an instance. The nested classes group builders
 * by verb: Get and Delect give paths, while Post and Put give complete Request objects.
 */
public class NetAdapter {
   /**
    * Gives each builder its own new, empty, mutable HashMap, so no map is shared between requests
    * and no key carries over from an earlier call. A map left unfilled makes the helpers below
    * send an empty form body instead of JSON.
    */
   public static HashMap<String,Object> getBaseMap(){
        return new HashMap<>();
    }


    /**
     * Builds a POST whose body depends on params. A non-empty map becomes a JSON object. A null or
     * empty map becomes a form body with no fields, because OkHttp needs a body for POST. Example:
     * {storeId=12, size=20} is sent as a JSON object with those two members under the
     * application/json content type, while an empty map produces a zero-length form-encoded body.
     */
    public static Request getJsonRequestPost(String url, Map<String, Object> params) {

        RequestBody requestBody;
        // The null test comes first, so size() is never called on null. Null and empty both end in
        // the empty form body.
        if (params != null && params.size() > 0) {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // A new default Gson serializes the body here, not the GsonUtils instance the builders
            // log with, so the logged text and the sent body come from different Gson objects.
            // With Gson's default settings, map entries whose value is null are left out, so a
            // null argument drops its key instead of sending null.
            String jsonParams = new Gson().toJson(params);
            requestBody = RequestBody.create(JSON, jsonParams);
        } else {
            // Builders that pass an empty map rely on this branch, because all of their data
            // travels in the URL.
            requestBody = new FormBody.Builder().build();
        }
        // Only the URL is logged here. Each builder logs its own body before it calls in.
        Log.d("http","url:"+url);
        // The token header is read from Constent when the Request is built. A Request built before
        // the token changes keeps the old value. The header is added to every POST, the login
        // calls included.
        return new Request.Builder()
                .addHeader("token", Constent.getToken())
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * Uses the same body rules as getJsonRequestPost, with PUT as the verb. OkHttp also requires a
     * body for PUT, which is why an empty map still gets an empty form body rather than none.
     */
    public static Request getJsonRequestPut(String url, Map<String, Object> params) {

        RequestBody requestBody;
        if (params != null && params.size() > 0) {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            String jsonParams = new Gson().toJson(params);
            requestBody = RequestBody.create(JSON, jsonParams);
        } else {
            requestBody = new FormBody.Builder().build();
        }
        Log.d("http","url:"+url);
        // As with POST, the token header value is taken from Constent at build time.
        return new Request.Builder()
                .addHeader("token", Constent.getToken())
                .url(url)
                .put(requestBody)
                .build();
    }
    /**
     * Returns relative paths only, with no base URL, token or Request, so the caller must add
     * ConstentURL.BASE_URL() and choose the HTTP verb. Arguments are joined in as given, without
     * encoding, so each must already be valid as a single path segment. A null argument appears as
     * the text null.
     */
    public  static class Get{
        public static String GET_LOGIN_SMS_CODE(String phone){
            // The phone value is the whole last segment. Example: phone 123 gives
            // store/login/getSmsCode/123.
            return "store/login/getSmsCode/" + phone;
        }
        public static String GET_SYSTEM_SMSID(){
            // Takes no argument, so every call returns the same path.
            return "store/ImOrLive/getSystemSmsId";
        }
        /**
         * type: GET
         * url: 'store/store/getInfo/:storeId',
         * @param storeId
         */
        public static String GET_USER_INFO(String storeId){
            // storeId is appended after the final slash. Example: storeId 12 gives
            // store/store/getInfo/12.
            return "store/store/getInfo/" + storeId;
        }
        /**
         * type: GET
         * url: 'store/storeHome/getBusinessDataByStoreId/:storeId',
         */
        public static String GET_BUSINESS_DATA(String storeId){
            return "store/storeHome/getBusinessDataByStoreId/" + storeId;
        }
        /**
         * 获取所有分类列表
         */
        public  static String GET_CATEGORY(){
            return "store/category/getCategory";
        }
        /**
         * 获取‘我的店铺’所有分类列表
         */
        public static String GET_CUISINE_CATEGORY(){
            return "store/category/getCuisineCategory";
        }
        /**
         * 营销中心活动列表
         */
        public static String GET_MARKETING_ACTIVITIES(){
            return "store/activity/getMarketingActivities";
        }
        /**
         * 店铺经营管理
         */
        public static String GET_BUSINESS_MANAGER(String storeId){
            return "store/centre/getBusinessManager/" + storeId;
        }
        /**
         * 查询店铺是否准备好开店
         */
        public static String GET_OPENSHOP_READY(){
            // Takes no store id, unlike START_BUSINESS below. The caller must supply any
            // identification some other way.
            return "store/store/getOpenShop";
        }
        /**
         * 开店
         */
        public static String START_BUSINESS(String storeId){
            // Although it sits in Get, it only builds the path. Which verb is used for it is
            // decided by the caller.
            return "store/store/startBusiness/" + storeId;
        }
        /**
         * 判断店铺是否营业
         */
        public static String GET_STORE_OPEN(){
            return "store/store/getStoreOpen";
        }
        /**
         * 获取品类列表
         */
        public static String GET_CATEGORY_LIST(String storeId){
            return "store/category/getCategoryList/" + storeId;
        }
        /**
         * 根据店铺id获取品类及菜品列表，状态，1上架0下架
         */
        public static String GET_CATEGORY_AND_DISESLIST(String storeId,int status){
            // status is appended as a second segment after storeId. Example: storeId 12 and status
            // 1 give store/category/getCategoryAndDisesList/12/1.
            return  "store/category/getCategoryAndDisesList/"+storeId+"/"+status;
        }
        /**
         * 获取品类列表，包括上架和下架
         */
        public static String GET_CATEGORY_DISESLIST(String storeId,int status){
            // Has the same two-segment shape as the method above but a different endpoint name.
            // status is written as an int.
            return  "store/category/getCategoryDisesList/"+storeId+"/"+status;
        }



        /**
         * 获取历史订单列表
         */
        public static String GET_ORDER_HISTORY_LIST(String storeId,int status,int current,int size){
            // Paging goes into a query string after the two path segments. Example: storeId 12,
            // status 3, current 1, size 20 give
            // store/order/getOrderHistoryList/12/3?current=1&size=20. current and size are plain
            // ints, and no range is checked here.
            return "store/order/getOrderHistoryList/" + storeId + "/" + status +
                    "?current=" + current +
                    "&size=" + size;
        }

        /**
         * 获取订单信息
         */
        public static String GET_WORK_ORDER_LIST(String storeId,int status,int current,int size){
            // Uses the same path-plus-query layout as GET_ORDER_HISTORY_LIST; only the endpoint
            // name differs.
            return "store/order/getWorkOrderList/" + storeId + "/" + status +
                    "?current=" + current +
                    "&size=" + size;
        }
        /**
         * 获取预约订单列表
         */
        public static String GET_PRE_ORDER_LIST(String storeId,int status,int current,int size){
            // This is the third builder with this layout. The same storeId, status, current and
            // size order is kept.
            return "store/order/getPreOrderList/" + storeId + "/" + status +
                    "?current=" + current +
                    "&size=" + size;
        }
        /**
         * 获取订单信息
         */
        public static String GET_ORDER_DETAIL(String orderId){
            // Takes only orderId and no store id, unlike the order list paths above.
            return "store/order/getOrderDetail/" + orderId;
        }
        /**
         * 获取订单进度
         */
        public static String GET_ORDER_TRACK(String orderId ){
            return "store/order/orderTrack/" + orderId;
        }
        /**
         * 退款表单详情
         */
        public static String REFUND_FORM(String orderId){
            // Like the other order paths, it ends with the bare orderId.
            return "store/order/refundForm/" + orderId;
        }
        /**
         * 根据用户id获取手机号和imid
         */
        public static String GET_PHONE_IMID(String userId){
            return "store/ImOrLive/getUserPhone/"+userId;
        }
        /**
         * 获取推流地址
         */
        public static String GET_PUSHSTREAM_URL(String storeId ){
            return  "store/ImOrLive/getPushStreamUrl/"+storeId;
        }

        /**
         * 获取自动接单时间
         * type: GET
         * url: 'store/centre/getautoOrder/:storeId',
         */
        public static String GET_AUTOORDER(String storeId ){
            // The endpoint segment is spelled getautoOrder here, while Put.autoOrder writes
            // autoOrder with the state in its path.
            return "store/centre/getautoOrder/"+storeId;
        }

        /**
         * “获取直播订单列表接口”
         * /order/getLiveOrderList
         */
        public static String GET_LIVEORDER_LIST(String storeId ){
            // Carries storeId only, with no status segment and no paging query, unlike the other
            // order lists.
            return "store/order/getLiveOrderList/"+storeId;
        }

        /**
         * 获取订餐时间设置-店铺端
         */
        public static String GET_BOOKING_SET(String storeId ){
            return "store/centre/getBookingSet/"+storeId;
        }

        /**
         * 出餐时间段设置查询
         */
        public static String GET_FOODOF_TIME(String storeId){
            return "store/centre/getFoodOfTime/"+storeId;
        }

        /**
         * 删除评论回复 api
         * @param appraiseId
         */
        public static String DEL_APPRAISE_REPLY (String appraiseId){
            // Only builds the path with appraiseId as its last segment. The request verb is chosen
            // outside this class.
            return "store/comment/delAppraiseReply/"+appraiseId;
        }

        /**
         * 根据店铺id获取余额，预存款等
         * @param storeId
         */
        public static String GET_FINANCEBY_STOREID (String storeId){
            return "store/finance/getFinanceByStoreId/"+storeId;
        }
        /**
         * 根据店铺id获取营销数据
         * @param storeId
         */
        public static String GET_BUSINESSDATAINFO_BY_STOREID (String storeId,int days){
            // days is appended as an int segment after storeId. Example: storeId 12 and days 7
            // give store/storeHome/getBusinessDataInfoByStoreId/12/7.
            return "store/storeHome/getBusinessDataInfoByStoreId/"+storeId+"/"+days;
        }
        /**
         * 获取银行卡列表
         * @param storeId
         */
        public static String GET_BANK_LIST_BY_STOREID (String storeId){
            return "store/bank/getBankListByStoreId/"+storeId;
        }

        /**
         * 获取直播商家留言设置接口
         * @param storeId
         */
        public static String GET_LIVE_MESSAGE (String storeId){
            return "store/centre/getliveMessage/"+storeId;
        }
        /**
         * Description 获取支付密码
         */
        public static String GET_PAY_PASSWOD(String storeId){
            return  "store/centre/getPayPasswod/"+storeId;
        }
        /**
         * Description 获取账户管理余额
         * @param storeId
         */
        public static String GET_ACCOUNT_BALANCE_BY_STOREID (String storeId){
            return "store/finance/getAccountBalanceByStoreId/"+storeId;
        }
        /**
         * description : 获取提现账单详情接口
         */
        public static String GET_WITHDRAWAL_BILL_DETAILS(String withdrawalId){
            // Keyed by withdrawalId rather than storeId.
            return "store/finance/getWithdrawalBillDetails/"+withdrawalId;
        }
        /**
         * Description 获取商家im的账户
         */
        public static String GET_IMIDENTIFIER_BY_USERID (String userId){
            // Takes a userId. GET_USERIDBY_IMID below takes an imId for the opposite lookup path.
            return  "store/ImOrLive/getImIdentifierByUserId/"+userId;
        }



        /**
         * 商户根据评论ID，获取评论详情信息 api
         */
        public static String GET_APPRAISE_DETAILS (String appraiseId){
            return  "store/comment/getAppraiseDetails/"+appraiseId;
        }
        /**
         * 完成评论评价申诉 api
         */
        public static String CANCEL_APPEAL (String appraiseId){
            // As with DEL_APPRAISE_REPLY, only the path is built here; the caller decides the
            // verb.
            return  "store/comment/cancelAppeal/"+appraiseId;
        }

        /**
         * 获取im的用户id
         */
        public static String GET_USERIDBY_IMID (String imId){
            return  "store/ImOrLive/getUserIdByImId/"+imId;
        }
        /**
         * api 绑定支付宝账号
         */
        public static String BIND_ACCOUNTINFO (String storeId){
            // Path only; the caller picks the verb for this endpoint.
            return "store/account/bindAccountInfo/"+storeId;
        }
        /**
         * 获取支付宝授权
         */
        public static String GET_ALIPAY_AUTHADDRESS (String storeId){
            return "store/account/getAlipayAuthAddress/"+storeId;
        }

        /**
         * 支付宝账户余额
         */
        public static String ALIPAY_ACCOUNT_BALANCE (String storeId){
            return "store/finance/alipayAccountBalance/"+storeId;
        }

        /**
         * 获取微信账户
         */
        public static String WECHAT_ACCOUNT_BALANCE (String storeId){
            return "store/finance/weChatAccountBalance/"+storeId;
        }
        /**
         * 验证邀请码是否可用
         * @param inviteCode
         */
        public static String VERIFY_INVITECODE (String inviteCode){
            // inviteCode is written unencoded, so it must hold no slash or question mark to stay
            // one segment.
            return "store/activity/verifyInviteCode/"+inviteCode;
        }
        /**
         * 获取用户新人专区信息 获取商户新人专区信息
         * @param storeId
         */
        public static String GET_NEW_COMERAREA (String storeId){
            return "store/activity/getNewcomerArea/"+storeId;
        }
        /**
         * 获取1元起订专区信息
         * @param storeId
         */
        public static String GET_ONEYUAN_ORDERING_AREA (String storeId,String oneyuanOrderingAreaId){
            // Has two segments, storeId then the area id. Example: 12 and 5 give
            // store/activity/oneYuanOrderingArea/12/5.
            return "store/activity/oneYuanOrderingArea/"+storeId+"/"+oneyuanOrderingAreaId;
        }
        /**
         * 根据店铺 id 和1元起订活动区商品id 商铺上下架
         * @param storeId
         */
        public static String ONEYUANORDER_UP_DOWN (String storeId,String oneyuanOrderingAreaId,String state){
            // Has three string segments in the order storeId, area id, state. Example: 12, 5 and 1
            // give store/activity/oneYuanOrderingAreaUpAnDown/12/5/1. Only the path is built; the
            // caller sends it.
            return "store/activity/oneYuanOrderingAreaUpAnDown/"+storeId+"/"+oneyuanOrderingAreaId+"/"+state;
        }
        /**
         * 根据活动id获取活动规则
         * @param activityId
         */
        public static String GET_RULE_OF_ACTIVITY (String activityId){
            return "store/activity/getRuleOfActivity/"+activityId;
        }

        /**
         * 获取直播间剩余可创建数量接口
         * @param storeId
         */
        public static String GET_LIVEBROADCASTS_NUMBER (String storeId){
            return "store/ImOrLive/getLiveBroadcastsNumber/"+storeId;
        }
        /**
         * 获取任务中心列表
         */
        public static String GET_TASKCENTER_LIST (String storeId,String  currType){
            // currType follows storeId unchanged as the second segment.
            return "store/activity/getTaskCenterList/"+storeId+"/"+currType;
        }
        /**
         * 获取店铺邀请码，可使用邀请码和被使用的好店列表。
         */
        public static String GET_INVITECODE (String storeId){
            return "store/activity/getInviteCode/"+storeId;
        }
        /**
         * 获取进阶任务的打卡状态
         */
        public static String GET_ADVANCEDTASK_CHECKINSTATUS (String storeId){
            return "store/activity/getAdvancedTaskCheckinStatus/"+storeId;
        }
        /**
         * 获取进阶任务专区信息
         */
        public static String GET_ADVANCEDTASK_LIST (String storeId,String currTrader){
            // currTrader follows storeId as the second segment, written as given.
            return "store/activity/getAdvancedTaskList/"+storeId+"/"+currTrader;
        }
        /**
         * 进阶任务打卡
         */
        public static String ADVANCEDTASK_CHECKIN (String storeId){
            // Path only; the caller sends it with whatever verb the endpoint takes.
            return "store/activity/advancedTaskCheckin/"+storeId;
        }
        /**
         * 获取商户版app最新版信息
         */
        public static String GET_APPVERSION (){
            // Takes no arguments. The two trailing segments are fixed in the string, so every call
            // returns the same path.
            return "store/store/getAppVersionByPlatform/0/1";
        }
    }

    /***********************************************************************************************************
     *                                                POST
     ***********************************************************************************************************/
    public static class Post{
        /**
         * @param code
         * @param from
         */
        public static Request smsCodeLogin(String code, String from,String token) {
            // Each Post builder follows the same steps: fill a fresh map, log it, and pass it with
            // the full URL to getJsonRequestPost. Here the token is sent twice: once in the body
            // from the argument, and once as the header read from Constent. The two come from
            // separate sources and need not match.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("code", code);
            paramsMap.put("from", from);
            paramsMap.put("token",token);
            // Only key names are logged, so the code and token values never reach the log output.
            Log.d("httpbodysmsCodeLogin", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/login/smsCodeLogin", paramsMap);
        }
        /**
         * @param code
         * @param from
         */
        public static Request smsCodeLogin(String code, String from,String inviteCode,String token) {
            // This overload adds inviteCode but keeps the same endpoint and other keys; Java
            // selects it for the four-argument call. A null inviteCode is dropped by Gson, so the
            // body then matches the three-argument form.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("code", code);
            paramsMap.put("from", from);
            paramsMap.put("inviteCode", inviteCode);
            paramsMap.put("token",token);
            Log.d("httpbodysmsCodeLogin", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/login/smsCodeLogin", paramsMap);
        }

        /**
         * 账号密码登录
         * @param account
         * @param newPwd
         */
        public static Request smsPsdLogin(String account, String newPwd) {
            // Posts to accountCodeLogin rather than smsCodeLogin. The password travels under the
            // key newPwd, and only key names are logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("account", account);
            paramsMap.put("newPwd", newPwd);
            Log.d("httpbodysmsPsdLogin", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/login/accountCodeLogin", paramsMap);
        }



        /**
         * 创建品类
         * @param name
         * @param title
         * @param storeId
         */
        public static  Request createCategory(String name, String title, String storeId){

            // Sends three string keys. Unlike the login builders, this one logs the full JSON,
            // values included.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("name", name);
            paramsMap.put("title", title);
            paramsMap.put("storeId",storeId);
            Log.d("httpbodycreateCategory", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/category/create", paramsMap);
        }

        /**
         * 创建新菜品
         */
        public static  Request createDishes( GoodsBean goodsBean){
            // A null result is accepted and becomes an empty form body.
            Map<String, Object> map = MapUtils.objectToMap(goodsBean);
            // The body keys are whatever objectToMap returns for goodsBean. This builder adds no
            // keys of its own.
            Log.d("httpbodycreateDishes", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/dishes/create", map);
        }

        /**
         * @param storeId
         * @param sortUpdateBeans
         */
        public static Request updateSortOrDel(String storeId, List<UpdateGoodsSortBean> sortUpdateBeans) {
            // storeId sits beside the list under updateData. Gson writes the list as a JSON array
            // of objects built from each bean's fields, so an empty list still sends updateData as
            // [].
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("updateData", sortUpdateBeans);
            Log.d("httpbodyupdateSortOrDel", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/dishes/updateSortOrDel", paramsMap);
        }
        /**
         * 开始直播接口
         * @param storeId
         * @param orderId
         * @param imGroupChatId
         * @param pushUrl
         */
        public static Request startLive(String storeId, String orderId,String imGroupChatId,String pushUrl) {
            // All four values are strings in the body. A null one is omitted by Gson rather than
            // sent as null, so the server sees the key missing.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("orderId", orderId);
            paramsMap.put("imGroupChatId", imGroupChatId);
            paramsMap.put("pushUrl", pushUrl);
            Log.d("httpbodystartLive", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/ImOrLive/startLiveBroadcast", paramsMap);
        }

        /**
         * 历史订单列表-搜索
         * @param storeId
         * @param textSearch
         * @param size
         * @param current
         */
        public static  Request searchOrder(String storeId, String textSearch, int size, int current){
            // The search text is sent under condition, not textSearch. Example: storeId 12, text
            // abc, size 20, current 1 send those four members; as ints, size and current are
            // always present.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("condition", textSearch);
            paramsMap.put("size", size);
            paramsMap.put("current", current);
            Log.d("httpbodysearchOrder", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/order/searchOrder", paramsMap);
        }
        /**
         * @param storeId
         * @param score     1-1星,2=2星,3=3星,4=4星，5=5星
         * @param status    1-未回复，2-已回复
         * @param time      时间范围
         * @param current
         * @param size
         */
        public static  Request getEvaluateList(String storeId, int score, int status, String time, int current, int size){
            // Body keys differ from parameter names: status goes out as statusId and time as date.
            // score and status are ints, so they are always sent, and a caller wanting no filter
            // must pass whatever number the server treats that way.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);

            paramsMap.put("score", score);
            paramsMap.put("statusId", status);
            paramsMap.put("date", time);
            paramsMap.put("size", size);
            paramsMap.put("current", current);
            Log.d("httpbodygetEvaluateList", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/comment/getListByStoreId", paramsMap);
        }

        /**
         * 商家的账单列表
         * @param storeId
         * @param searchTime 格式yyyy-MM-dd
         * @param currentPage
         * @param pageSize
         */
        public static  Request getOrderBillByStoreId(String storeId, String searchTime, int currentPage, int pageSize){
            // searchTime is sent as condition, and currentPage and pageSize as current and size.
            // That matches the key names the other paged finance builders use.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("condition", searchTime);
            paramsMap.put("current", currentPage);
            paramsMap.put("size", pageSize);
            Log.d("httpbodybilllist", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/finance/getOrderBillByStoreId", paramsMap);
        }

        /**
         * 综合看板 今天的订单列表
         * @param storeId
         * @param searchTime 格式yyyy-MM-dd
         * @param currentPage
         * @param pageSize
         */
        public static  Request getAllOrdersTodayByStoreId(String storeId, String searchTime, int currentPage, int pageSize){
            // Sends the same four keys as getOrderBillByStoreId, but posts to
            // getAllOrdersTodayByStoreId under the same log tag.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("condition", searchTime);
            paramsMap.put("current", currentPage);
            paramsMap.put("size", pageSize);
            Log.d("httpbodybilllist", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/finance/getAllOrdersTodayByStoreId", paramsMap);
        }


        /**
         *订单统计详情列表
         * @param storeId
         * @param condition     时间，格式是年月日
         */
        public static  Request getOrderStatisticsDetails(String storeId, String condition){
            // Sends only storeId and condition, with no current or size keys, unlike the other
            // finance lists here.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("condition", condition);
            Log.d("httpbodyOSD", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/finance/getOrderStatisticsDetails", paramsMap);
        }

        /**
         * 获取资金流水
         * @param storeId
         * @param condition 时间yyyy-MM-dd
         * @param type   1预存款，2营业收入
         */
        public static  Request getBalanceStream(String storeId,String condition,  int type,int current,int size){
            // type, current and size are ints and so always present. Example: storeId 12, type 1,
            // current 1, size 10 plus a condition string give a body of exactly those five
            // members.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("condition", condition);
            paramsMap.put("type", type);
            paramsMap.put("current", current);
            paramsMap.put("size", size);
            Log.d("httpbodyBalanceStream", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/finance/getBalanceStream", paramsMap);
        }
        /**
         * 保存银行卡信息接口
         * @param storeId
         * @param userName
         * @param bankNumber
         * @param phone
         * @param code
         * @param token
         */
        public static  Request createBank(String storeId,String userName,String bankNumber,String phone,String code,String token){
            // Sends six keys, including code and token. Logging only keySet keeps the bank number,
            // phone and code values out of the log.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("userName", userName);
            paramsMap.put("bankNumber", bankNumber);
            paramsMap.put("phone", phone);
            paramsMap.put("code", code);
            paramsMap.put("token", token);
            Log.d("httpbodycreateBank", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/bank/create", paramsMap);
        }
        /**
         * 更新银行卡信息接口
         * @param id
         * @param storeId
         * @param userName
         * @param bankNumber
         * @param phone
         * @param code
         * @param token
         */
        public static  Request updateBank(String id,String storeId,String userName,String bankNumber,String phone,String code,String token){
            // Uses createBank's keys plus id, posts to updateBank, and logs the same key names
            // under createBank's tag.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("id", id);
            paramsMap.put("storeId", storeId);
            paramsMap.put("userName", userName);
            paramsMap.put("bankNumber", bankNumber);
            paramsMap.put("phone", phone);
            paramsMap.put("code", code);
            paramsMap.put("token", token);
            Log.d("httpbodycreateBank", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/bank/updateBank", paramsMap);
        }

        /**
         * 意见反馈接口
         * @param storeId
         * @param feed
         */
        public static  Request subFeedBack(String storeId,String feed){
            // feed is sent as given, and the full JSON, text included, is logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("feed", feed);
            Log.d("httpbodysubFeedBack", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/centre/subFeedBack", paramsMap);
        }
        /**
         * 获取支付宝提现
         * @param storeId
         * @param payPasswod
         * @param withdrawalAmount
         */
        public static  Request alipayWithdraw(String storeId,String payPasswod,String withdrawalAmount){
            // withdrawalAmount is a String, so Gson sends it as JSON text, not a number. No format
            // or range check happens before sending.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("payPasswod", payPasswod);
            paramsMap.put("withdrawalAmount", withdrawalAmount);
            Log.d("httpbodyalipayWithdraw", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/finance/alipayWithdraw", paramsMap);
        }
        /**
         * 微信提现
         * @param storeId
         * @param payPasswod
         * @param withdrawalAmount
         */
        public static  Request weChatWithdraw(String storeId,String payPasswod,String withdrawalAmount){
            // Sends the same keys as alipayWithdraw, posted to weChatWithdraw. As there, only key
            // names are logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("payPasswod", payPasswod);
            paramsMap.put("withdrawalAmount", withdrawalAmount);
            Log.d("httpbodyalipayWithdraw", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/finance/weChatWithdraw", paramsMap);
        }
        /**
         * 提现记录
         * @param storeId
         * @param condition 时间yyyy-MM-dd
         */
        public static  Request withdrawalRecord(String storeId,String condition,  int current,int size){
            // Uses the condition, current and size keys of getBalanceStream, without type, and
            // posts to getWithdrawalsRecord.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("condition", condition);
            paramsMap.put("current", current);
            paramsMap.put("size", size);
            Log.d("httpbodywdRecord", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/finance/getWithdrawalsRecord", paramsMap);
        }
        /**
         * 详情页 提交投诉信息
         * @param userId
         * @param content
         */
        public static  Request commitComplain(String userId,String content){
            // storeId is not a parameter: it is read from Constent when the request is built, and
            // type is a fixed string. Callers supply only userId and content.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("userId", userId);
            paramsMap.put("content", content);
            paramsMap.put("type", "其他");
            paramsMap.put("storeId", Constent.getStoreId());
            Log.d("httpbodycommitComplain", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/store/commitComplain", paramsMap);
        }

        /**
         * 新建支付宝账户
         * @param userId
         * @param content
         */
        public static  Request createAlipayAccount(String userId,String content){
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("userId", userId);
            paramsMap.put("content", content);
            paramsMap.put("type", "其他");
            paramsMap.put("storeId", Constent.getStoreId());
            Log.d("httpbodycommitComplain", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/bank/create", paramsMap);
        }

        /**
         * 验证支付密码
         */
        public static Request payPasswordVerifica(String payPasswod,String storeId) {
            // Both values go in the body for payPasswordVerifica. Only key names are logged, so
            // the password itself is not written out.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("payPasswod", payPasswod);
            paramsMap.put("storeId", storeId);
            Log.d("httpbodypayVerifypay", paramsMap.keySet().toString());
            return getJsonRequestPost(ConstentURL.BASE_URL() + "store/account/payPasswordVerifica", paramsMap);
        }


    }
    /***********************************************************************************************************
     *                                                PUT
     ***********************************************************************************************************/
    public static class Put{
        /**
         * 修改店铺信息
         * @param userInfoBean
         */
        public static Request modifyStoreInfo(UserInfoBean userInfoBean) {

            // The whole bean becomes the JSON body, so every field objectToMap returns is sent.
            Map<String, Object> map = MapUtils.objectToMap(userInfoBean);
            // The whole-bean map is logged with its values. The URL ends in a slash with nothing
            // after it.
            Log.d("httpbodymodifyStoreInfo", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/store/modifyStoreInfo/", map);
        }
        /**
         *  修改店铺头像
         * @param userInfoBean
         */
        public static Request modifyStoreAvatar(UserInfoBean userInfoBean){

            // Sends the same kind of whole-bean body as modifyStoreInfo. Only the endpoint and log
            // tag differ; no field is picked out here.
            Map<String, Object> map = MapUtils.objectToMap(userInfoBean);
            Log.d("httpbodymStoreAvatar", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/store/modifyStoreAvatar/", map);
        }
        /**
         * 修改封面
         * @param userInfoBean
         */
        public static Request modifyStoreCover(UserInfoBean userInfoBean){

            // Whole bean again, sent to modifyStoreCover with a trailing slash.
            Map<String, Object> map = MapUtils.objectToMap(userInfoBean);
            Log.d("httpbodymStoreCover", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/store/modifyStoreCover/", map);
        }

        /**
         * 修改店铺名字
         * @param userInfoBean
         */
        public static Request modifyStoreName(UserInfoBean userInfoBean){

            // Whole bean as body, as in the other store edits.
            Map<String, Object> map = MapUtils.objectToMap(userInfoBean);
            Log.d("httpbodymStoreName", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/store/modifyStoreName/", map);
        }
        /**
         * 修改店铺照片
         * @param userInfoBean
         */
        public static Request modifyStorePhoto(UserInfoBean userInfoBean){

            // Same pattern, with the endpoint modifyStorePhoto.
            Map<String, Object> map = MapUtils.objectToMap(userInfoBean);
            Log.d("httpbodymStorePhoto", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/store/modifyStorePhoto/", map);
        }
        /**
         * 修改店铺公告api、修改店铺通知
         * @param userInfoBean
         */
        public static Request modifyStorePlacard(UserInfoBean userInfoBean){

            // Same whole-bean body, sent to modifyStorePlacard.
            Map<String, Object> map = MapUtils.objectToMap(userInfoBean);
            Log.d("httpbodymStorePlacard", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/store/modifyStorePlacard/", map);
        }

        /**
         * 录入店铺信息
         * @param userInfoBean
         */
        public static Request entryStoreInfo(UserInfoBean userInfoBean){
            // Uses the same body and log tag as modifyStoreInfo, but a PUT to entryStoreInfo.
            Map<String, Object> map = MapUtils.objectToMap(userInfoBean);
            Log.d("httpbodymodifyStoreInfo", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/store/entryStoreInfo/", map);
        }

        /**
         * 设置密码接口
         * @param storeId
         * @param newPwd
         */
        public static Request setPassword(String storeId, String newPwd){
            // Sends no old password, unlike modifyPasswod below. Only key names are logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("newPwd", newPwd);
            Log.d("httpbodysetPassword", paramsMap.keySet().toString());
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/login/setPassword", paramsMap);
        }

        /**
         * 更改品类数据
         */
        public static Request updateCategory(String categoryId,String name,String title,String storeId) {
            // categoryId travels in the body, not the path, even though the URL ends with a slash.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("categoryId", categoryId);
            paramsMap.put("name", name);
            paramsMap.put("title", title);
            paramsMap.put("storeId", storeId);
            Log.d("httpbodyupdateCategory", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/category/update/", paramsMap);
        }

        /**
         * 排序和移除
         */
        public static Request updateSortOrDel(String storeId, String categoryId) {

            // The map stays empty, so the ids travel only in the URL and getJsonRequestPut sends
            // an empty form body. Example: storeId 12 and categoryId 7 give
            // store/category/updateSortOrDel/12/7 after the base URL.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyupdateSortOrDel", "storeId:"+storeId+"::"+"categoryIds"+categoryId);
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/category/updateSortOrDel/"+storeId+"/"+categoryId, paramsMap);
        }

        /**
         * 编辑菜品
         * @param goodsBean
         */
        public static Request updateDishes(GoodsBean goodsBean) {
            // The body is the whole GoodsBean.
            Map<String, Object> map = MapUtils.objectToMap(goodsBean);
            // Works like createDishes, but as a PUT to store/dishes/update instead of a POST to
            // store/dishes/create.
            Log.d("httpbodyupdateDishes", GsonUtils.INSTANCE.gson.toJson(map));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/dishes/update", map);
        }

        /**
         * 商品上下架
         *  * status 1 上架  0 下架
         */
        public static Request upperLowerFrame(String dishesIds, int status) {

            // The map is empty again; dishesIds and status are path segments. Example: ids abc
            // with status 1 give store/dishes/upperLowerFrame/abc/1, and the logged body is just
            // the empty map.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyupperLowerFrame", GsonUtils.INSTANCE.gson.toJson(paramsMap));

            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/dishes/upperLowerFrame/"+dishesIds+"/"+status, paramsMap);
        }
        /**
         * 取消订单
         * @param orderId
         * @param cancelReason 取消的原因
         */
        public static Request cancelOrder(String orderId,String cancelReason){
            // Both values go in the JSON body rather than the path. A null cancelReason is left
            // out by Gson.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("cancelReason", cancelReason);
            paramsMap.put("orderId", orderId);
            Log.d("httpbodycancelOrder", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/order/cancelOrder", paramsMap);
        }
        /**
         * 接单，商家发起接单
         * @param orderId
         */
        public static Request receivingOrder(String orderId ){
            // Sends an empty form body. orderId is the last path segment, and no store id is sent.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyreceivingOrder", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/order/receivingOrder/"+orderId, paramsMap);
        }
        /**
         * 出餐,商户发起出餐
         * @param orderId
         */
        public static Request outFoodOrder(String orderId) {
            // Same shape as receivingOrder: the bare orderId in the path and no body fields.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyoutFoodOrder", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/order/outFoodOrder/"+orderId, paramsMap);
        }
        /**
         * Description 设置自动接单
         *
         * @param state 0关闭， 1开启
         */
        public static Request autoOrder(final String storeId, String state){
            // state is a String written into the path as given, for example 0 or 1, after storeId.
            // The map is empty, so the body is the empty form.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyautoOrder", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/autoOrder/"+storeId+"/"+state, paramsMap);
        }
        /**
         * Description 更新订餐时间金额设置-店铺端
         *
         * @param storeId
         * @param minimunValue 最小值时间
         */
        public static Request bookingSet(final String storeId, String minimunValue){
            // minimunValue goes into the path unencoded after storeId, so it must already be a
            // valid segment.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyoutFoodOrder", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/bookingSet/"+storeId+"/"+minimunValue, paramsMap);
        }
        /**
         * Description 出餐时间段设置更新
         *
         * @param storeId
         * @param foodOutSetBean
         */
        public static Request FOOD_OF_TIME(final String storeId, OutfoodSetBean foodOutSetBean){
            // foodOutSetBean must be non-null because its three getters are called while the URL
            // is built. Their results are joined by string concatenation, so a null object result
            // becomes the text null. Example: storeId 12 with getters giving 30, 40 and 50
            // produces store/centre/foodOfTime/12/30/40/50.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyfoodOfTime", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/foodOfTime/"+storeId+"/"+foodOutSetBean.getMorning()+"/"+foodOutSetBean.getAfternoon()+"/"+foodOutSetBean.getOther(), paramsMap);
        }
        /**
         * 修改密码接口
         * @param storeId
         * @param oldPwd
         * @param newPwd
         */
        public static Request modifyPasswod(String storeId, String oldPwd, String newPwd) {
            // Sends the old and new password together in the body. Only key names are logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("oldPwd", oldPwd);
            paramsMap.put("newPwd", newPwd);
            Log.d("httpbodymodifyPasswod", paramsMap.keySet().toString());
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/modifyPasswod", paramsMap);
        }

        /**
         * 店铺留言设置-update
         * @param imTxt
         */
        public static Request liveMessage(String storeId,String imTxt) {
            // Example: the text "hi there/now" enters the URL as hi%20there%2Fnow, so a slash in
            // the message cannot split the path. storeId is not encoded.
            HashMap<String, Object> paramsMap = getBaseMap();
            Log.d("httpbodyaliveMessage", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            // imTxt goes into the path as one encoded segment and the body stays empty.
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/liveMessage/"+storeId+"/"+Uri.encode(imTxt), paramsMap);
        }

        /**
         * 评论回复
         */
        public static Request storeReply(String appraiseId,String storeReview) {

            // Both values go in the JSON body, and the full JSON is logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("appraiseId", appraiseId);
            paramsMap.put("storeReview", storeReview);
            Log.d("httpbodygetEvaluateList", GsonUtils.INSTANCE.gson.toJson(paramsMap));

            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/comment/storeReply", paramsMap);
        }

        /**
         * 短信验证修改密码
         * @param storeId
         * @param newPwd
         * @param code
         * @param phone
         * @param token
         */
        public static Request codeModifyPasswod(String storeId, String newPwd, String code,String phone,String token) {
            // Sends five keys. The order in which they are added has no effect, because a HashMap
            // gives no fixed member order in the JSON.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("newPwd", newPwd);
            paramsMap.put("code", code);
            paramsMap.put("token", token);
            paramsMap.put("phone", phone);
            Log.d("httpbodyModifyPasswod", paramsMap.keySet().toString());
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/codeModifyPasswod", paramsMap);
        }

        /**
         * 设置支付密码
         * @param storeId
         * @param newPwd
         */
        public static Request setPayPasswod(String storeId, String newPwd) {
            // Sets the pay password without an old value, under the same newPwd key the login
            // password calls use.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("newPwd", newPwd);
            Log.d("httpbodysetPayPasswod", paramsMap.keySet().toString());
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/setPayPasswod", paramsMap);
        }


        /**
         * 短信验证修改支付密码修改密码
         * @param storeId
         * @param newPwd
         * @param code
         * @param token
         * @param phone
         */
        public static Request modifyPayPasswodSms(String storeId, String newPwd, String code, String token, String phone) {
            // Sends the same keys as codeModifyPasswod, but to codeModifyPayPasswod.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("newPwd", newPwd);
            paramsMap.put("code", code);
            paramsMap.put("token", token);
            paramsMap.put("phone", phone);
            Log.d("httpbodyPayPasswodSms", paramsMap.keySet().toString());
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/codeModifyPayPasswod", paramsMap);
        }

        /**
         * 账户管理修改/设置某个支付密码修改密码
         * @param storeId
         * @param oldPwd
         * @param newPwd
         */
        public static Request modifyPayPasswod(String storeId, String oldPwd, String newPwd) {
            // Sends the same three keys as modifyPasswod, but to modifyPayPasswod. Only key names
            // are logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("storeId", storeId);
            paramsMap.put("newPwd", newPwd);
            paramsMap.put("oldPwd", oldPwd);
            Log.d("httpbodyPayPasswod", paramsMap.keySet().toString());
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/centre/modifyPayPasswod", paramsMap);
        }

        /**
         * 商家进行评论评价申诉 api
         * @param appraiseId
         * @param back
         */
        public static Request appraiseAppeal(String appraiseId, String back) {
            // back is free text sent in the body, and the full JSON, values included, is logged.
            HashMap<String, Object> paramsMap = getBaseMap();
            paramsMap.put("appraiseId", appraiseId);
            paramsMap.put("back", back);
            Log.d("httpbodyappraiseAppeal", GsonUtils.INSTANCE.gson.toJson(paramsMap));
            return getJsonRequestPut(ConstentURL.BASE_URL() + "store/comment/appraiseAppeal", paramsMap);
        }
    }
    /***********************************************************************************************************
     *                                                DELECT
     ***********************************************************************************************************/
    public static class Delect{
        /**
         * 移除品类
         */
        public static String DEL_CATEGORY(String storeId,String categoryId) {
            // Path only, with no action segment after category: storeId, then categoryId. Example:
            // 12 and 7 give store/category/12/7, and the caller adds the base URL and picks the
            // verb.
            return "store/category/" + storeId + "/" + categoryId;
        }

    }


}
