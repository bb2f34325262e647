/*
 * Builds a profile summary from a UserinfoDetailBean. setData first sorts the verification entries
 * by type, then fills the SelfInfoItemView rows. Most rows go through bindJoinedInfo, which drops
 * empty parts, joins the rest with " / " and hides the row when nothing remains. Option lists from
 * FilterOptions turn values stored in the user info into display text.
 */
package com.galvimex.project.ui.mine;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.filter.options.FilterOptions;

import com.galvimex.project.R;
import com.galvimex.project.bean.UserinfoDetailBean;

import java.util.ArrayList;
import java.util.List;

public class SelfInfoView extends LinearLayout {
    @BindView(R.id.self_info_age)
    public SelfInfoItemView selfInfoAge;
    @BindView(R.id.self_info_xl)
    public SelfInfoItemView selfInfoXl;
    @BindView(R.id.self_info_city)
    public SelfInfoItemView selfInfoCity;
    @BindView(R.id.self_info_height)
    public SelfInfoItemView selfInfoHeight;
    @BindView(R.id.self_info_wine)
    public SelfInfoItemView selfInfoWine;
    @BindView(R.id.self_info_marry)
    public SelfInfoItemView selfInfoMarry;
    @BindView(R.id.self_info_income)
    public SelfInfoItemView selfInfoIncome;

    /**
     * Holds the last entry seen for each type in the list given to setData, which clears them first.
     */
    public UserinfoDetailBean.RenzhengBean headRz, carRz, eduRz, houseRz;

    public SelfInfoView(@NonNull Context context) {
        this(context, null);
    }

    public SelfInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View.inflate(context, R.layout.view_self_info, this);
        ButterKnife.bind(this);
    }

    /**
     * Null and empty strings are both skipped; for example ("28岁", "", "") gives "28岁", ("A", "B",
     * "") gives "A / B", and three empty values hide the row.
     */
    private void bindJoinedInfo(String first, String second, String third, SelfInfoItemView itemView, int icon) {

        List<String> infos = new ArrayList<>();

        if (!TextUtils.isEmpty(first)) {
            infos.add(first);
        }
        if (!TextUtils.isEmpty(second)) {
            infos.add(second);
        }
        if (!TextUtils.isEmpty(third)) {
            infos.add(third);
        }

        if (infos.size() == 0) {
            itemView.setVisibility(GONE);
        } else {
            String info = TextUtils.join(" / ", infos);
            // bindInfo also sets the row visible, so a row hidden by an earlier setData call
            // appears again once it has content.
            itemView.bindInfo(info, icon);
        }
    }

    public void setData(UserinfoDetailBean detail) {
        UserinfoDetailBean.UserInfoBean userinfo = detail.getUser_info();
        List<UserinfoDetailBean.RenzhengBean> renzheng = detail.getRenzheng();

        // Entries come from this user's list alone; a null or empty list leaves none.
        headRz = carRz = eduRz = houseRz = null;
        // A null or empty list leaves all four entries null, which hides the education row below.
        if (renzheng != null && renzheng.size() > 0) {
            for (UserinfoDetailBean.RenzhengBean renzhengBean : renzheng) {
                int type = renzhengBean.getType();
                // Types other than 2, 3, 4 and 5 are skipped.
                switch (type) {
                    case 2:
                        headRz = renzhengBean;
                        break;
                    case 3:
                        carRz = renzhengBean;
                        break;
                    case 4:
                        eduRz = renzhengBean;
                        break;
                    case 5:
                        houseRz = renzhengBean;
                        break;


                }
            }
        }

        //绑定年龄，星座
        int age = userinfo.getAge();
        // An age of 0 counts as absent, so a user with no age and no constellation gets no row;
        // age 28 with an empty constellation shows "28岁".
        bindJoinedInfo(age == 0 ? "" : age + "岁", userinfo.getConstell(), "", selfInfoAge, R.drawable.ic_info_me);

        //绑定学历
        if (eduRz != null) {
            // Shows only the content of the type 4 entry, and it is hidden when that content is
            // empty.
            bindJoinedInfo(eduRz.getContent(), "", "", selfInfoXl, R.drawable.ic_info_xl);
        } else {
            // Hidden directly because no entry of type 4 was in the list.
            selfInfoXl.setVisibility(GONE);
        }

        //绑定现居，来自
        String city = userinfo.getCity();
        String hometown = userinfo.getHometown();
        // A prefix is added only to a non-empty value, so a missing city stays empty and is
        // dropped rather than showing "现居" alone; city "A" with hometown "B" gives "现居A / 来自B".
        bindJoinedInfo((TextUtils.isEmpty(city) ? city : "现居" + city), (TextUtils.isEmpty(hometown) ? hometown : "来自" + hometown), "", selfInfoCity, R.drawable.ic_info_city);

        //绑定身高，体型
        int height = userinfo.getHeight();
        FilterOptions filterOptions = FilterOptions.getInstance();
        // A height of 0 counts as absent; the body-shape text comes from the body-type options
        // after withoutFirst, indexed by the user's shape value.
        bindJoinedInfo(height == 0 ? "" : (height + "cm"), filterOptions.withoutFirst(filterOptions.getBodyTypeOptions()).get(userinfo.getShape()), "", selfInfoHeight, R.drawable.ic_info_height);

        //绑定婚史，离婚时间，子女情况
        bindJoinedInfo(filterOptions.elementAtOrFirst(filterOptions.withConfidentialFirst(filterOptions.getMarriageOptions()), userinfo.getMar_history()), userinfo.getMar_time(), filterOptions.withConfidentialFirst(filterOptions.getChildrenOptions()).get(userinfo.getHave_children()), selfInfoMarry, R.drawable.ic_info_marry);

        //绑定个人收入
        bindJoinedInfo(userinfo.getAnnual_income(), "", "", selfInfoIncome, R.drawable.ic_info_income);

        //绑定吸烟喝酒情况
        bindJoinedInfo(filterOptions.withoutFirst(filterOptions.getSmokingOptions()).get(userinfo.getIs_smoke()), filterOptions.withoutFirst(filterOptions.getDrinkingOptions()).get(userinfo.getIs_drink()), "", selfInfoWine, R.drawable.ic_info_wine);
    }
}
