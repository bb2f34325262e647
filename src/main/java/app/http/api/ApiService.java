/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method is a form-encoded POST to
 * a relative path under v1/: its arguments become form fields, and its reply arrives as an RxJava
 * Observable of Response wrapping the type named in the signature. The constants alongside give
 * absolute addresses for the two agreement pages and a list of auth path fragments. Several paths
 * are shared by two methods that send different fields or read the reply as different types, so
 * the method chosen decides both what is posted and how the body is mapped.
 */
package app.http.api;

import com.galvimex.project.bean.ADBean;
import com.galvimex.project.bean.AboutUsBean;
import com.galvimex.project.bean.BarrageInfo;
import com.galvimex.project.bean.BeakInfo;
import com.galvimex.project.bean.BeckoningInfo;
import com.galvimex.project.bean.CanOCRBean;
import com.galvimex.project.bean.CanSendMsgBean;
import com.galvimex.project.bean.ConfigBean;
import com.galvimex.project.bean.DynamicCommentListBean;
import com.galvimex.project.bean.DynamicCommentPageBean;
import com.galvimex.project.bean.DynamicMsgListBean;
import com.galvimex.project.bean.DynamicPageBean;
import com.galvimex.project.bean.HomeInfo;
import com.galvimex.project.bean.IndexInfo;
import com.galvimex.project.bean.LabelInfo;
import com.galvimex.project.bean.LoginBean;
import com.galvimex.project.bean.LoveListInfo;
import com.galvimex.project.bean.MiniUserListBean;
import com.galvimex.project.bean.MsgNumBean;
import com.galvimex.project.bean.PhotoListBean;
import com.galvimex.project.bean.PraiseListInfo;
import com.galvimex.project.bean.RzPriceBean;
import com.galvimex.project.bean.ShieldListInfo;
import com.galvimex.project.bean.UserinfoBean;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.bean.VipPriceBean;
import com.galvimex.project.bean.WXPayBean;
import com.galvimex.project.bean.ZanInfo;
import com.galvimex.project.http.response.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation. With the RxJava adapter, no request is sent until the
 * returned Observable is subscribed, and each subscription sends a fresh request.
 */
public interface ApiService {
    /**
     * Host root with no trailing slash. The agreement URLs below append paths that begin with a
     * slash, so the result is BASE_URL followed by "/admin1/agreement", and so on.
     */
    String BASE_URL =
            "https://api.service.example";
    String AGREEMENT_URL =
            BASE_URL + "/admin1/agreement";
    String PRIVACY_AGREEMENT_URL =
            BASE_URL + "/admin1/privacy_agreement";

    /**
     * Each entry is the tail of an endpoint path below: "1/send-code" ends the sendSmsCode path
     * "v1/send-code", and "1/phone-login" ends the loginByPhone path "v1/phone-login".
     */
    String[] AUTH_PATHS = {
            "1/send-code",
            "1/phone-login"
    };

    /**
     * The real-name fee, called as getVipList("2"). version is an Object so that getVipList(null)
     * picks the more specific Void overload (the VIP price list) instead of this one.
     */
    @FormUrlEncoded
    @POST("v1/get_rz_price")
    Observable<Response<RzPriceBean>> getVipList(
            @Field("version") Object version);

    /**
     * The reply is typed Object, so Gson yields generic maps, lists, strings or numbers instead of
     * a bean. getMsgNum posts the same request and reads the reply as MsgNumBean.
     */
    @FormUrlEncoded
    @POST("v1/msg_list")
    Observable<Response<Object>> getMsgList(@Field("ids") String ids);

    /**
     * Same path as the two-argument getShieldList, but this sends page instead of uid and token and
     * reads the reply as MiniUserListBean.
     */
    @FormUrlEncoded
    @POST("v1/get-shield-list")
    Observable<Response<MiniUserListBean>> getShieldList(
            @Field("page") int page);

    /**
     * Posts to get-beckoning-list. Both ints go out as decimal text, so page 2 and type 1 post
     * page=2&type=1.
     */
    @FormUrlEncoded
    @POST("v1/get-beckoning-list")
    Observable<Response<MiniUserListBean>> getHeartbeatList(
            @Field("page") int page, @Field("type") int type
    );

    /**
     * Page comes first and to_uid second in the argument list, the reverse of getPhotoList. Both
     * are plain form fields, so only the Java call order differs. The reply type matches
     * getDynamicPage, which sends no to_uid.
     */
    @FormUrlEncoded
    @POST("v1/see_comment_list")
    Observable<Response<DynamicPageBean>> getDynamicListByUid(
            @Field("page") int page,
            @Field("to_uid") String to_uid);

    @FormUrlEncoded
    @POST("v1/aut_tx_ocr_callback")
    Observable<Response<Object>> submitFaceInfo(
            @Field("data") String data
    );

    @FormUrlEncoded
    @POST("v1/v2_see_comment")
    Observable<Response<DynamicCommentPageBean>> getDynamicDetail(
            @Field("comment_id") String comment_id,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("v1/ef-wx")
    Observable<Response<Object>> replyExchangeWeChat(
            @Field("eid") String eid,
            @Field("type") int type,
            @Field("version") String version
    );

    /**
     * Posts both the target and the text cont to is-shield and reads the verdict as
     * CanSendMsgBean.
     */
    @FormUrlEncoded
    @POST("v1/is-shield")
    Observable<Response<CanSendMsgBean>> sendMessageCheck(
            @Field("to_uid") String to_uid,
            @Field("cont") String cont
    );

    @FormUrlEncoded
    @POST("v1/get_order")
    Observable<Response<WXPayBean>> createOrder(
            @Field("vip_price_id") String vip_price_id,
            @Field("trade_type") String trade_type,
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("v1/phone-login")
    Observable<Response<LoginBean>> loginByPhone(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("idfa") String idfa
    );

    /**
     * Any of img1 to img3, content or content2 that is null is dropped from the form, so the
     * server sees fewer fields, not empty ones.
     */
    @FormUrlEncoded
    @POST("v1/user-verify")
    Observable<Response<Object>> submitRealNameAuth(
            @Field("type") String type,
            @Field("img1") String img1,
            @Field("img2") String img2,
            @Field("img3") String img3,
            @Field("content") String content,
            @Field("content2") String content2
    );

    /**
     * Every filter comes from the map. Retrofit throws IllegalArgumentException for a null map or
     * a null key or value, so absent filters must be left out of the map, not set to null.
     */
    @FormUrlEncoded
    @POST("v1/home-index")
    Observable<Response<HomeInfo>> getUserList(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/v2_comment_list")
    Observable<Response<DynamicPageBean>> getDynamicPage(@Field("page") int page);

    @FormUrlEncoded
    @POST("v1/ec-v2-wx-list")
    Observable<Response<MiniUserListBean>> getExchangeWeChatList(
            @Field("page") int page, @Field("type") int type
    );

    /**
     * Posts only cont to ver_send_comment. This is a different path from publishDynamic, which
     * posts content plus imgs to send_comment.
     */
    @FormUrlEncoded
    @POST("v1/ver_send_comment")
    Observable<Response<Object>> sendCommentDraft(
            @Field("cont") String cont
    );

    /**
     * to_uid is a String here but an int in subscribeOnline, beckon and getFloatPraise. All of
     * them post it as text, so 42 and "42" produce the same field.
     */
    @FormUrlEncoded
    @POST("v1/shield")
    Observable<Response<Object>> addBlacklist(
            @Field("to_uid") String to_uid, @Field("type") int type);

    /**
     * All images travel in this single imgs string, as in publishDynamic, reportTarget and
     * addPhotos, however the caller packs them.
     */
    @FormUrlEncoded
    @POST("v1/feed-back")
    Observable<Response<Object>> submitFeedback(
            @Field("content") String content, @Field("imgs") String imgs);

    /**
     * Sends uid and token as explicit form fields, as getLoveList, getPraiseList, markBeckRead and
     * the two-argument getShieldList also do. Most other calls here send neither.
     */
    @FormUrlEncoded
    @POST("v1/get_float_praise")
    Observable<Response<BarrageInfo>> getFloatPraise(
            @Field("uid") String uid, @Field("token") String token, @Field("to_uid") int to_uid);

    /**
     * Posts three strings, cont, comment_id and com_id, and reads the reply as
     * DynamicCommentListBean rather than Object.
     */
    @FormUrlEncoded
    @POST("v1/com_comment")
    Observable<Response<DynamicCommentListBean>> addComment(
            @Field("cont") String cont, @Field("comment_id") String comment_id, @Field("com_id") String com_id);

    @FormUrlEncoded
    @POST("v1/set-user-info")
    Observable<Response<Object>> saveBasicInfo(@FieldMap Map<String, String> map);

    /**
     * comment_id is an int here and in deleteDynamic but a String in getDynamicDetail, getLikeList
     * and addComment. Either way the form carries the same decimal text.
     */
    @FormUrlEncoded
    @POST("v1/zan_comment")
    Observable<Response<ZanInfo>> toggleZan(@Field("comment_id") int comment_id);

    @FormUrlEncoded
    @POST("v1/subscribe")
    Observable<Response<Object>> subscribeOnline(
            @Field("to_uid") int to_uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/about-us")
    Observable<Response<AboutUsBean>> getAboutUs(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("v1/get-albums")
    Observable<Response<PhotoListBean>> getPhotoList(@Field("to_uid") String to_uid, @Field("page") int page);

    /**
     * version is posted only when it is non-null, because Retrofit omits null fields.
     */
    @FormUrlEncoded
    @POST("v1/ec-wx")
    Observable<Response<Object>> exchangeWeChat(
            @Field("to_uid") String to_uid
            , @Field("version") String version);

    @FormUrlEncoded
    @POST("v1/love_list")
    Observable<Response<LoveListInfo>> getLoveList(
            @Field("uid") String uid, @Field("token") String token, @Field("type") int type);

    /**
     * The reply data is typed String. secret_key and time are posted exactly as passed; nothing in
     * this interface computes them.
     */
    @FormUrlEncoded
    @POST("v1/send-code")
    Observable<Response<String>> sendSmsCode(
            @Field("mobile") String mobile, @Field("secret_key") String secret_key
            , @Field("time") String time);

    @FormUrlEncoded
    @POST("v1/home-viplist")
    Observable<Response<HomeInfo>> getVipUserList(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/com_msg_list")
    Observable<Response<DynamicMsgListBean>> getDynamicMsgList(@Field("page") int page);

    /**
     * Posts to beckoning, a different path from getHeartbeatList's get-beckoning-list.
     */
    @FormUrlEncoded
    @POST("v1/beckoning")
    Observable<Response<BeckoningInfo>> beckon(
            @Field("to_uid") int to_uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/getconfig")
    Observable<Response<ConfigBean>> getConfig(@Field("content") String content);

    @FormUrlEncoded
    @POST("v1/zan_list")
    Observable<Response<MiniUserListBean>> getLikeList(
            @Field("comment_id") String comment_id,
            @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/send_comment")
    Observable<Response<Object>> publishDynamic(@Field("content") String content, @Field("imgs") String imgs);

    /**
     * Posts order_id, data and type to aut_ocr_callback. submitFaceInfo instead posts only data to
     * the separate aut_tx_ocr_callback path.
     */
    @FormUrlEncoded
    @POST("v1/aut_ocr_callback")
    Observable<Response<Object>> reportOcrResult(
            @Field("order_id") String order_id,
            @Field("data") String data,
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("v1/report")
    Observable<Response<Object>> reportTarget(
            @Field("to_uid") String to_uid,
            @Field("content") String content,
            @Field("imgs") String imgs
    );

    @FormUrlEncoded
    @POST("v1/active_list")
    Observable<Response<HomeInfo>> getActiveUserList(
            @FieldMap Map<String, String> map);

    /**
     * The only endpoint whose data is typed as a List, so the reply's data must be a JSON array of
     * IndexInfo rather than a single object.
     */
    @FormUrlEncoded
    @POST("v1/tra-index")
    Observable<Response<List<IndexInfo>>> getDivisionList(
            @Field("page") int page);

    /**
     * The Java parameter pageSize is sent under the field name limit, so (1, 20) posts
     * page=1&limit=20.
     */
    @FormUrlEncoded
    @POST("v1/home_fate")
    Observable<Response<HomeInfo>> getRecommendUsers(
            @Field("page") int page
            , @Field("limit") int pageSize);

    /**
     * ids is one string, so several photos are removed in a single call only if the caller packs
     * their ids into it.
     */
    @FormUrlEncoded
    @POST("v1/del-albums")
    Observable<Response<Object>> deletePhoto(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("v1/tra-type-list")
    Observable<Response<HomeInfo>> getDivisionUserList(
            @Field("tr_id") String tr_id
            , @Field("page") int page
    );

    @FormUrlEncoded
    @POST("v1/aut_get_tx_order")
    Observable<Response<CanOCRBean>> getOcrInfo(
            @Field("name") String name,
            @Field("idNo") String idNo
    );

    @FormUrlEncoded
    @POST("v1/praise_list")
    Observable<Response<PraiseListInfo>> getPraiseList(
            @Field("uid") String uid, @Field("token") String token, @Field("type") int type);

    /**
     * Posts to v2_edit_user_info. saveBasicInfo uses the separate set-user-info path, and both
     * take the same map-style form with the same null rules as getUserList.
     */
    @FormUrlEncoded
    @POST("v1/v2_edit_user_info")
    Observable<Response<Object>> updateUserInfo(@FieldMap Map<String, String> map);

    /**
     * The reply data is typed String here, unlike most write calls, which read Object.
     */
    @FormUrlEncoded
    @POST("v1/del_comment")
    Observable<Response<String>> deleteDynamic(@Field("comment_id") int comment_id);

    @FormUrlEncoded
    @POST("v1/get-see-record")
    Observable<Response<MiniUserListBean>> getVisitorList(
            @Field("page") int page,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/see-user-info")
    Observable<Response<UserinfoDetailBean>> getUserDetail(@Field("to_uid") String to_uid);

    @FormUrlEncoded
    @POST("v1/get-shield-list")
    Observable<Response<ShieldListInfo>> getShieldList(
            @Field("uid") String uid, @Field("token") String token);

    /**
     * Uses the same map-driven form as getUserList, getVipUserList and getActiveUserList. Each has
     * its own path, but all read the reply as HomeInfo.
     */
    @FormUrlEncoded
    @POST("v1/home-tourist")
    Observable<Response<HomeInfo>> getHomeInfo(
            @FieldMap Map<String, String> map);

    /**
     * The VIP price list, called as getVipList(null); ids is always omitted.
     */
    @FormUrlEncoded
    @POST("v1/order_v2_vipprice")
    Observable<Response<VipPriceBean>> getVipList(
            @Field("ids") Void ids);

    @FormUrlEncoded
    @POST("v1/beck_read")
    Observable<Response<BeakInfo>> markBeckRead(
            @Field("uid") String uid, @Field("token") String token);

    /**
     * Same path and field as getMsgList, but this reads the reply as MsgNumBean.
     */
    @FormUrlEncoded
    @POST("v1/msg_list")
    Observable<Response<MsgNumBean>> getMsgNum(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("v1/set-albums")
    Observable<Response<Object>> addPhotos(@Field("imgs") String imgs);

    @FormUrlEncoded
    @POST("v1/destroy-user")
    Observable<Response<Object>> cancelAccount(@Field("content") String content);

    /**
     * Posts to is_active and maps the reply to UserinfoBean.
     */
    @FormUrlEncoded
    @POST("v1/is_active")
    Observable<Response<UserinfoBean>> queryOnline(
            @Field("to_uid") String to_uid);

    @FormUrlEncoded
    @POST("v1/get_advert")
    Observable<Response<ADBean>> getAdvert(@Field("content") String content);

    @FormUrlEncoded
    @POST("v1/get_label")
    Observable<Response<LabelInfo>> getLabelInfo(@Field("uid") String uid);

}
