/*
 * Shows the user's identity, education, vehicle and property verification rows and opens the
 * screen for whichever row is tapped. initData reads the session's user info once, puts each
 * RzInfoItemView in check mode, and sets its category and then its status code. onViewClicked
 * checks the same cached userInfo and refuses taps on rows that are under review or already
 * verified. A "FINISH_RZ" message on the event bus closes the screen.
 */
package com.galvimex.project.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import app.filter.options.UserSession;

import com.galvimex.project.R;
import com.galvimex.project.base.BaseActivity;
import com.galvimex.project.bean.MessageEvent;
import com.galvimex.project.bean.UserinfoDetailBean;
import com.galvimex.project.ui.login.CertificationActivity;
import com.galvimex.project.ui.login.StatementActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc 认证中心
 */
public class RzCenterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rz_item_car)
    public RzInfoItemView rzItemCar;
    @BindView(R.id.rz_item_house)
    public RzInfoItemView rzItemHouse;
    @BindView(R.id.rz_item_sf)
    public RzInfoItemView rzItemSf;
    @BindView(R.id.rz_item_xl)
    public RzInfoItemView rzItemXl;

    /**
     * Assigned only in initData, so the shown statuses and the tap checks both reflect the session
     * data at that moment, not later changes.
     */
    public UserinfoDetailBean.UserInfoBean userInfo;

    /**
     * 判断是否可以编辑自己的认证状态
     *
     * @param status 0 未认证   1 审核中  2已认证  3认证失败
     */
    private boolean isRzEditable(int status) {
        boolean state = true;//默认可以去修改认证信息

        // Any code other than 1 or 2 lets the tap through, so unverified (0), failed (3) and
        // unknown codes all allow editing; a toast appears only when the tap is refused.
        if (status == 1) {
            ToastUtils.showShort("等待审核中");
            state = false;
        } else if (status == 2) {
            ToastUtils.showShort("已认证，无法修改");
            state = false;
        } else {
            state = true;
        }

        return state;
    }

    @Override
    public void initData() {
        userInfo = UserSession.getInstance().getUserInfo();

        //身份认证
        rzItemSf.setCheckMode(true).setRzType(RzInfoItemView.RzType.SF);
        //教育认证
        rzItemXl.setCheckMode(true).setRzType(RzInfoItemView.RzType.EDU);
        //车辆认证
        rzItemCar.setCheckMode(true).setRzType(RzInfoItemView.RzType.CAR);
        //房产认证
        rzItemHouse.setCheckMode(true).setRzType(RzInfoItemView.RzType.HOUSE);

        // Statuses are applied after the categories because setRzResult reuses the description
        // text that setRzType stores.
        rzItemSf.setRzResult(userInfo.getRz_sf());
        rzItemXl.setRzResult(userInfo.getRz_xl());
        rzItemCar.setRzResult(userInfo.getRz_cz());
        rzItemHouse.setRzResult(userInfo.getRz_fz());
    }

    @OnClick({R.id.iv_back, R.id.rz_item_sf, R.id.rz_item_xl, R.id.rz_item_car, R.id.rz_item_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rz_item_sf:

                // A refused tap ends here, before any navigation.
                if (!isRzEditable(userInfo.getRz_sf())) return;

                // Only the identity row branches further: a login flag rz_self of 1 leads to
                // StatementActivity, and any other value leads to CertificationActivity.
                if (UserSession.getInstance().getLoginBean().getRz_self() == 1) {
                    navigateTo(StatementActivity.class);
                } else {
                    navigateTo(CertificationActivity.class);
                }
                break;
            case R.id.rz_item_xl:
                if (!isRzEditable(userInfo.getRz_xl())) return;
                // The other three rows share IdentificationDetailsActivity and differ only in the
                // string passed: "4" for education, "5" for vehicle and "3" for property.
                navigateTo(IdentificationDetailsActivity.class, "4");
                break;
            case R.id.rz_item_car:
                if (!isRzEditable(userInfo.getRz_cz())) return;
                navigateTo(IdentificationDetailsActivity.class, "5");

                break;
            case R.id.rz_item_house:
                if (!isRzEditable(userInfo.getRz_fz())) return;
                navigateTo(IdentificationDetailsActivity.class, "3");

                break;
        }
    }

    /**
     * Delivered on the main thread, so finish() can be called directly; any other message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(MessageEvent event) {
        if (TextUtils.equals(event.message, "FINISH_RZ")) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rz_center;
    }
}
