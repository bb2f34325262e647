/*
 * Shows the signed-in user's own profile screen and sends its taps to other screens. When the base
 * fragment calls onLoadData or onRefreshData, loadUserInfo requests the user detail, fills the
 * photo grid and the info view, and stores the user object in the userInfo field and in
 * UserSession. refreshViews then copies that object into the header, counters, VIP line,
 * certification rows, labels and love text. initViews must run before any load, because it creates
 * albumAdapter and sets the row types that the load path relies on. Every bound tap goes through
 * the single handler onViewClicked, which picks the target screen by view id.
 */
package com.galvimex.project.ui;

import android.arch.lifecycle.Lifecycle;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.app.core.base.BaseFragment;
import app.http.ServiceHolder;
import app.scheduler.DefaultSchedulerProvider;
import app.network.transform.ResponseTransformers;
import app.filter.options.ImageLoaderHelper;
import app.filter.options.UserSession;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvimex.project.R;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.ui.message.MiniUserListActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.galvimex.project.ui.mine.LabelListActivity;
import com.galvimex.project.ui.mine.MyPhotoActivity;
import com.galvimex.project.ui.mine.RzCenterActivity;
import com.galvimex.project.ui.mine.RzInfoItemView;
import com.galvimex.project.ui.mine.SelfInfoView;
import com.galvimex.project.ui.mine.SetActivity;
import com.galvimex.project.ui.mine.WriteAllInfoActivity;
import com.galvimex.project.ui.mine.WriteLoveMsgActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The layout comes from getLayoutId; context and navigateTo are inherited from BaseFragment and
 * are only called here.
 */
public class MyFragment extends BaseFragment {

    /**
     * The bound views are public because ButterKnife assigns them from generated code, which
     * cannot reach private fields.
     */
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.iv_set)
    public ImageView ivSet;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_head_rz)
    public TextView tvHeadRZ;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_id_num)
    public TextView tvIdNum;
    @BindView(R.id.tv_heart_num)
    public TextView tvHeartNum;
    @BindView(R.id.tv_barrage_num)
    public TextView tvBarrageNum;
    @BindView(R.id.tv_visitor_num)
    public TextView tvVisitorNum;
    @BindView(R.id.tv_buy_vip)
    public TextView tvBuyVip;
    @BindView(R.id.self_info_view)
    public SelfInfoView selfInfoView;
    @BindView(R.id.rz_item_head)
    public RzInfoItemView rzItemHead;
    @BindView(R.id.rz_item_sf)
    public RzInfoItemView rzItemSf;
    @BindView(R.id.rz_item_xl)
    public RzInfoItemView rzItemXl;
    @BindView(R.id.rz_item_car)
    public RzInfoItemView rzItemCar;
    @BindView(R.id.rz_item_house)
    public RzInfoItemView rzItemHouse;
    @BindView(R.id.bt_edit)
    public Button btEdit;
    @BindView(R.id.bt_love_standard)
    public AppCompatButton btLoveStandard;
    @BindView(R.id.tv_love_standard)
    public TextView tvLoveStandard;
    @BindView(R.id.tfl_label)
    public TagFlowLayout tflLabel;
    @BindView(R.id.tv_label_empty)
    public TextView tvLabelEmpty;
    @BindView(R.id.bt_label)
    public AppCompatButton btLabel;
    @BindView(R.id.bt_about_me)
    public AppCompatButton btAboutMe;
    @BindView(R.id.bt_photo)
    public AppCompatButton btPhoto;
    @BindView(R.id.rv_photo)
    public RecyclerView rvPhoto;
    @BindView(R.id.bt_rz_info)
    public AppCompatButton btRzInfo;
    @BindView(R.id.tv_photo_empty)
    public TextView tvPhotoEmpty;

    /**
     * Created in initViews with no data; loadUserInfo later hands it each response's album list
     * through setNewData.
     */
    public BaseQuickAdapter<UserinfoDetailBean.AlbumsBean, BaseViewHolder> albumAdapter;
    /**
     * Stays null until the first successful load, so refreshViews may only run after loadUserInfo
     * has assigned it.
     */
    public UserinfoDetailBean.UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews(View view) {
        // Album thumbnails are laid out in a grid three columns wide.
        rvPhoto.setLayoutManager(new GridLayoutManager(context, 3));
        // Each album item is bound by loading its image URL into the iv_img view of the
        // item_img_list row.
        albumAdapter = new BaseQuickAdapter<UserinfoDetailBean.AlbumsBean, BaseViewHolder>(R.layout.item_img_list) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, UserinfoDetailBean.AlbumsBean item) {
                ImageLoaderHelper.loadThumbnail(MyFragment.this.context, helper.getView(R.id.iv_img), item.getImg_url(),6);
            }
        };
        rvPhoto.setAdapter(albumAdapter);

        //set rz info
        rzItemHead.setRzType(RzInfoItemView.RzType.HEAD);
        // Each certification row gets its type once here; refreshViews later passes it the
        // matching status code from the user object.
        rzItemSf.setRzType(RzInfoItemView.RzType.SF);
        rzItemXl.setRzType(RzInfoItemView.RzType.EDU);
        rzItemCar.setRzType(RzInfoItemView.RzType.CAR);
        rzItemHouse.setRzType(RzInfoItemView.RzType.HOUSE);

        //label info
        tflLabel.setOnTagClickListener((view1, position, parent) -> {
            //if click tagflowlayout, then direct go to add label
            return tflLabel.performClick();
        });
    }

    /**
     * The tag flow layout's own tag-click listener calls performClick on it, so a tap on any
     * single label also reaches this handler under tfl_label and opens the label list.
     */
    @OnClick({R.id.bt_edit, R.id.tv_heart_num, R.id.tv_visitor_num, R.id.tv_buy_vip, R.id.tv_barrage,
        R.id.tfl_label, R.id.bt_label, R.id.bt_love_standard, R.id.bt_photo, R.id.rv_photo,
        R.id.iv_set, R.id.iv_head, R.id.tv_nickname, R.id.tv_id_num, R.id.bt_about_me,
        R.id.bt_rz_info, R.id.rz_item_sf, R.id.rz_item_head, R.id.rz_item_xl,
        R.id.rz_item_car, R.id.rz_item_house, R.id.tv_heart, R.id.tv_visitor, R.id.iv_vip})
    public void onViewClicked(View view) {
        // Ids that share a destination fall through to one navigateTo call, so adding a new
        // tappable view only needs its id in the annotation and one case label.
        switch (view.getId()) {
            //基本信息
            case R.id.iv_head:
            case R.id.tv_nickname:
            case R.id.tv_id_num:
            case R.id.bt_edit:
            case R.id.bt_about_me:
            case R.id.iv_vip:
                navigateTo(WriteAllInfoActivity.class);
                break;
            case R.id.iv_set:
                navigateTo(SetActivity.class);
                break;
            case R.id.tv_heart:
            case R.id.tv_heart_num:
                navigateTo(MiniUserListActivity.class, "心动");
                break;
            case R.id.tv_visitor:
            case R.id.tv_visitor_num:
                navigateTo(MiniUserListActivity.class, "访客");
                break;
            case R.id.tv_buy_vip:
                navigateTo(BuyVipActivity.class);
                break;
            //爱情宣言
            case R.id.bt_love_standard:
                navigateTo(WriteLoveMsgActivity.class);
                break;
            //标签
            case R.id.tfl_label:
            case R.id.bt_label:
                navigateTo(LabelListActivity.class);
                break;
            //我的图片
            case R.id.bt_photo:
            case R.id.rv_photo:
                //go to photo activity
                navigateTo(MyPhotoActivity.class);
                break;
            //认证信息
            case R.id.rz_item_sf:
            case R.id.rz_item_head:
            case R.id.rz_item_xl:
            case R.id.rz_item_car:
            case R.id.rz_item_house:
            case R.id.bt_rz_info:

                // A certified user triggers a posted event for whichever EventBus subscriber
                // handles it; an uncertified user is sent straight to RzCenterActivity.
                if (UserSession.getInstance().isCertified()){
                    EventBus.getDefault().post(new MessageEvent("go_certification_activity"));
                }else {
                    navigateTo(RzCenterActivity.class);
                }
                break;
        }
    }

    /**
     * The request result is unwrapped and passed through the shared scheduler transform. The view
     * updates are done inside map, after that transform, so they run on whatever thread the
     * transform delivers results on. The subscriber itself does nothing, and errors are only
     * printed. AutoDispose ends the subscription at ON_DESTROY, so a response that arrives after
     * that point no longer touches the views.
     */
    private void loadUserInfo() {
        ServiceHolder.get().getUserDetail(null)
            .compose(ResponseTransformers.<UserinfoDetailBean>unwrapResponse())
            .compose(DefaultSchedulerProvider.getInstance().<UserinfoDetailBean>applySchedulers())
            .map(userInfo -> {
                //album
                List<UserinfoDetailBean.AlbumsBean> albums = userInfo.getAlbums();
                // A null list and an empty list are treated the same and show the empty-photo
                // text.
                if (albums == null || albums.size()==0){
                    tvPhotoEmpty.setVisibility(View.VISIBLE);
                }else {
                    tvPhotoEmpty.setVisibility(View.GONE);
                }
                albumAdapter.setNewData(albums);

                // This assignment must come before refreshViews, which reads every value from this
                // field.
                MyFragment.this.userInfo = userInfo.getUser_info();
                //basic info
                selfInfoView.setData(userInfo);

                // The user object is saved to UserSession before refreshViews runs, so the session
                // is current when refreshViews checks it.
                UserSession.getInstance().saveUserInfo(MyFragment.this.userInfo);
                refreshViews();
                return userInfo;
            })
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(userInfo -> {
            }, Throwable::printStackTrace);
    }

    private void refreshViews() {
        //header
        ImageLoaderHelper.loadPortrait(context, ivHead, userInfo.getHeader_url());
        tvNickname.setText(userInfo.getNickname());
        //uid
        tvIdNum.setText("ID:" + userInfo.getUid());
        //heart num and visitor num
        tvHeartNum.setText(userInfo.getBeck_count()+"");
        tvVisitorNum.setText(userInfo.getSee_record_count()+"");
        //头像认证
        switch (userInfo.getRz_header()) {
            // Only status 1 and status 3 show the header label, each with its own text; 0 and 2
            // hide it. Any other value leaves the label's visibility and text as they were.
            case 0:
                tvHeadRZ.setVisibility(View.GONE);
                break;
            case 1:
                tvHeadRZ.setVisibility(View.VISIBLE);
                tvHeadRZ.setText("审核中");
                break;
            case 2:
                tvHeadRZ.setVisibility(View.GONE);
                break;
            case 3:
                tvHeadRZ.setVisibility(View.VISIBLE);
                tvHeadRZ.setText("认证失败");
                break;
        }
        //vip
        if (UserSession.getInstance().isVip()){
            ivVip.setVisibility(View.VISIBLE);
            // The expiry is held in seconds and is multiplied by 1000L as a long. For example,
            // 3,000,000 seconds becomes 3,000,000,000 ms, which is larger than the int maximum of
            // 2,147,483,647 and would overflow in int arithmetic.
            String str = TimeUtils.millis2String(userInfo.getVip_exprie()*1000L,
                    "yyyy-MM-dd");
            tvBuyVip.setText("您的vip到期时间："+str);
        }else {
            tvBuyVip.setText("你还未成为会员，立即前往 >>");
            ivVip.setVisibility(View.INVISIBLE);
        }
        //rz info
        rzItemSf.setRzResult(userInfo.getRz_sf());
        rzItemHead.setRzResult(userInfo.getRz_header());
        rzItemXl.setRzResult(userInfo.getRz_xl());
        rzItemCar.setRzResult(userInfo.getRz_cz());
        rzItemHouse.setRzResult(userInfo.getRz_fz());
        //label
        String pers_label = userInfo.getPers_label();
        // Labels arrive as one comma-separated string. "a,b" yields two tags. An empty string
        // yields one empty element, which the check below treats as no labels.
        String[] labelString = pers_label.split(",");
        if (labelString.length > 0 && !TextUtils.isEmpty(labelString[0])){
            tvLabelEmpty.setVisibility(View.GONE);
            tflLabel.setVisibility(View.VISIBLE);
            // A new adapter is built on each refresh, so the tags always match the latest label
            // string.
            TagAdapter<String> adapter = new TagAdapter<String>(labelString) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflating with a null parent means the layout parameters on the tag layout's
                    // root are not applied.
                    View inflate = getLayoutInflater().inflate(R.layout.item_textview_tag2,null);
                    TextView tv=inflate.findViewById(R.id.tv);
                    tv.setText(s);
                    return inflate;
                }
            };
            tflLabel.setAdapter(adapter);
        }else {
            // INVISIBLE is used here, not GONE, so the flow layout keeps its space in the layout.
            tvLabelEmpty.setVisibility(View.VISIBLE);
            tflLabel.setVisibility(View.INVISIBLE);
        }

        //love standard
        if (!TextUtils.isEmpty(userInfo.getAutograph())){
            // The text and its white color are set only when the user has written something;
            // otherwise the view keeps the text and color from the layout.
            tvLoveStandard.setText(userInfo.getAutograph());
            tvLoveStandard.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Both a first load and a refresh repeat the full request and rebuild every view from the
        // new response.
        loadUserInfo();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // A refresh can run while an earlier request is still pending. Each response then
        // overwrites the views in the order it arrives.
        loadUserInfo();
    }
}
