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

import d.a.z;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The agreement URLs below are built by plain concatenation, so BASE_URL must not end with a
     * slash or they would contain a double slash.
     */
    String BASE_URL =
            "https://api.service.example";
    String AGREEMENT_URL =
            BASE_URL + "/admin1/agreement";
    String PRIVACY_AGREEMENT_URL =
            BASE_URL + "/admin1/privacy_agreement";

    /**
     * Both entries are the endings of the sendSmsCode and loginByPhone paths, without the leading
     * v.
     */
    String[] AUTH_PATHS = {
            "1/send-code",
            "1/phone-login"
    };

    @FormUrlEncoded
    @POST("v1/get_rz_price")
    z<Response<RzPriceBean>> getRzPrice(
            @Field("version") String version);

    @FormUrlEncoded
    @POST("v1/msg_list")
    z<Response<Object>> getMsgList();

    /**
     * Same path as getShieldList, but this sends page instead of uid and token and reads the reply
     * as MiniUserListBean.
     */
    @FormUrlEncoded
    @POST("v1/get-shield-list")
    z<Response<MiniUserListBean>> getShieldPage(
            @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/get-beckoning-list")
    z<Response<MiniUserListBean>> getBeckoningList(
            @Field("page") int page, @Field("type") int type
    );

    @FormUrlEncoded
    @POST("v1/see_comment_list")
    z<Response<DynamicPageBean>> getSeeCommentList(
            @Field("page") int page,
            @Field("to_uid") String to_uid);

    @FormUrlEncoded
    @POST("v1/aut_tx_ocr_callback")
    z<Response<Object>> reportOcrCallback(
            @Field("data") String data
    );

    @FormUrlEncoded
    @POST("v1/v2_see_comment")
    z<Response<DynamicCommentPageBean>> getCommentReplies(
            @Field("comment_id") String comment_id,
            @Field("page") int page
    );

    /**
     * The parameter named type is sent as eid, and the int named cont is sent as type.
     */
    @FormUrlEncoded
    @POST("v1/ef-wx")
    z<Response<Object>> uploadWxInfo(
            @Field("eid") String type,
            @Field("type") int cont,
            @Field("version") String version
    );

    /**
     * The parameter named type is sent as to_uid.
     */
    @FormUrlEncoded
    @POST("v1/is-shield")
    z<Response<CanSendMsgBean>> checkShielded(
            @Field("to_uid") String type,
            @Field("cont") String cont
    );

    @FormUrlEncoded
    @POST("v1/get_order")
    z<Response<WXPayBean>> createOrder(
            @Field("vip_price_id") String vip_price_id,
            @Field("trade_type") String trade_type,
            @Field("type") int type
    );

    @FormUrlEncoded
    @POST("v1/phone-login")
    z<Response<LoginBean>> loginByPhone(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("idfa") String idfa
    );

    /**
     * Null arguments are omitted, so a call with img3 null sends only the other five fields.
     */
    @FormUrlEncoded
    @POST("v1/user-verify")
    z<Response<Object>> submitUserVerify(
            @Field("type") String type,
            @Field("img1") String img1,
            @Field("img2") String img2,
            @Field("img3") String img3,
            @Field("content") String content,
            @Field("content2") String content2
    );

    @FormUrlEncoded
    @POST("v1/home-index")
    z<Response<HomeInfo>> getHomeIndex(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/v2_comment_list")
    z<Response<DynamicPageBean>> getCommentList(@Field("page") int page);

    @FormUrlEncoded
    @POST("v1/ec-v2-wx-list")
    z<Response<MiniUserListBean>> getWxList(
            @Field("page") int page, @Field("type") int type
    );

    @FormUrlEncoded
    @POST("v1/ver_send_comment")
    z<Response<Object>> sendCommentDraft(
            @Field("cont") String cont
    );

    @FormUrlEncoded
    @POST("v1/shield")
    z<Response<Object>> addShield(
            @Field("to_uid") String to_uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/feed-back")
    z<Response<Object>> submitFeedback(
            @Field("content") String content, @Field("imgs") String imgs);

    /**
     * The int parameter named type is sent as to_uid.
     */
    @FormUrlEncoded
    @POST("v1/get_float_praise")
    z<Response<BarrageInfo>> getFloatPraise(
            @Field("uid") String uid, @Field("token") String token, @Field("to_uid") int type);

    @FormUrlEncoded
    @POST("v1/com_comment")
    z<Response<DynamicCommentListBean>> replyComment(
            @Field("cont") String cont, @Field("comment_id") String comment_id, @Field("com_id") String com_id);

    @FormUrlEncoded
    @POST("v1/set-user-info")
    z<Response<Object>> setUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/zan_comment")
    z<Response<ZanInfo>> likeComment(@Field("comment_id") int comment_id);

    /**
     * to_uid is an int here and a String elsewhere, but both reach the form as the same decimal
     * text.
     */
    @FormUrlEncoded
    @POST("v1/subscribe")
    z<Response<Object>> subscribeUser(
            @Field("to_uid") int to_uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/about-us")
    z<Response<AboutUsBean>> getAboutUs(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("v1/get-albums")
    z<Response<PhotoListBean>> getAlbums(@Field("to_uid") String to_uid, @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/ec-wx")
    z<Response<Object>> queryWxVersion(
            @Field("to_uid") String to_uid
            , @Field("version") String version);

    @FormUrlEncoded
    @POST("v1/love_list")
    z<Response<LoveListInfo>> getLoveList(
            @Field("uid") String uid, @Field("token") String token, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/send-code")
    z<Response<String>> sendSmsCode(
            @Field("mobile") String mobile, @Field("secret_key") String secret_key
            , @Field("time") String time);

    @FormUrlEncoded
    @POST("v1/home-viplist")
    z<Response<HomeInfo>> getHomeVipList(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/com_msg_list")
    z<Response<DynamicMsgListBean>> getCommentMsgList(@Field("page") int page);

    @FormUrlEncoded
    @POST("v1/beckoning")
    z<Response<BeckoningInfo>> beckon(
            @Field("to_uid") int to_uid, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/getconfig")
    z<Response<ConfigBean>> getConfig(@Field("content") String content);

    @FormUrlEncoded
    @POST("v1/zan_list")
    z<Response<MiniUserListBean>> getLikeList(
            @Field("comment_id") String comment_id,
            @Field("page") int page);

    @FormUrlEncoded
    @POST("v1/send_comment")
    z<Response<Object>> postComment(@Field("content") String content, @Field("imgs") String imgs);

    @FormUrlEncoded
    @POST("v1/aut_ocr_callback")
    z<Response<Object>> reportOcrResult(
            @Field("order_id") String order_id,
            @Field("data") String data,
            @Field("type") int type
    );

    /**
     * The arguments fill to_uid, content and imgs in that order, whatever their parameter names.
     */
    @FormUrlEncoded
    @POST("v1/report")
    z<Response<Object>> reportUser(
            @Field("to_uid") String content,
            @Field("content") String imgs,
            @Field("imgs") String type
    );

    @FormUrlEncoded
    @POST("v1/active_list")
    z<Response<HomeInfo>> getActiveList(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/tra-index")
    z<Response<List<IndexInfo>>> getTraIndex(
            @Field("page") int page);

    /**
     * pageSize is sent under the field name limit.
     */
    @FormUrlEncoded
    @POST("v1/home_fate")
    z<Response<HomeInfo>> getHomeFate(
            @Field("page") int page
            , @Field("limit") int pageSize);

    @FormUrlEncoded
    @POST("v1/del-albums")
    z<Response<Object>> deleteAlbums(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("v1/tra-type-list")
    z<Response<HomeInfo>> getTraTypeList(
            @Field("tr_id") String tr_id
            , @Field("page") int page
    );

    @FormUrlEncoded
    @POST("v1/aut_get_tx_order")
    z<Response<CanOCRBean>> getTxOrder(
            @Field("name") String name,
            @Field("idNo") String idNo
    );

    @FormUrlEncoded
    @POST("v1/praise_list")
    z<Response<PraiseListInfo>> getPraiseList(
            @Field("uid") String uid, @Field("token") String token, @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/v2_edit_user_info")
    z<Response<Object>> editUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/del_comment")
    z<Response<String>> deleteComment(@Field("comment_id") int comment_id);

    @FormUrlEncoded
    @POST("v1/get-see-record")
    z<Response<MiniUserListBean>> getSeeRecord(
            @Field("page") int page,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("v1/see-user-info")
    z<Response<UserinfoDetailBean>> getUserInfo(@Field("to_uid") String to_uid);

    @FormUrlEncoded
    @POST("v1/get-shield-list")
    z<Response<ShieldListInfo>> getShieldList(
            @Field("uid") String uid, @Field("token") String token);

    @FormUrlEncoded
    @POST("v1/home-tourist")
    z<Response<HomeInfo>> getHomeTourist(
            @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("v1/order_v2_vipprice")
    z<Response<VipPriceBean>> getVipPrice(
            @Field("ids") String ids);

    @FormUrlEncoded
    @POST("v1/beck_read")
    z<Response<BeakInfo>> markBeckRead(
            @Field("uid") String uid, @Field("token") String token);

    /**
     * Same path as getMsgList, but this sends ids and reads the reply as MsgNumBean.
     */
    @FormUrlEncoded
    @POST("v1/msg_list")
    z<Response<MsgNumBean>> getMsgNum(@Field("ids") String ids);

    @FormUrlEncoded
    @POST("v1/set-albums")
    z<Response<Object>> setAlbums(@Field("imgs") String imgs);

    @FormUrlEncoded
    @POST("v1/destroy-user")
    z<Response<Object>> destroyUser(@Field("content") String content);

    @FormUrlEncoded
    @POST("v1/is_active")
    z<Response<UserinfoBean>> isActive(
            @Field("to_uid") String to_uid);

    @FormUrlEncoded
    @POST("v1/get_advert")
    z<Response<ADBean>> getAdvert(@Field("content") String content);

    @FormUrlEncoded
    @POST("v1/get_label")
    z<Response<LabelInfo>> getLabel(@Field("uid") String uid);
}
