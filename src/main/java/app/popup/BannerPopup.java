/*
 * Shows a centred popup with an auto-scrolling ad banner; tapping outside does not close it, but
 * the close icon does. bindAd supplies one list that serves both as the banner's images and as the
 * lookup for clicks, so index n on screen is element n of the list. On click, a type 1 item opens
 * a web page, while another item opens the purchase screen only if its url is "vip". Autoplay
 * stops when the popup is dismissed.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;

import com.galvimex.project.R;
import com.galvimex.project.bean.ADBean;
import com.galvimex.project.bean.HomeInfo;
import com.galvimex.project.ui.WebViewActivity;
import com.galvimex.project.ui.mine.BuyVipActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import app.filter.options.ImageLoaderHelper;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 广告轮播弹窗
 */
public class BannerPopup extends BasePopupWindow {

    public final Banner banner;
    /**
     * Filled by bindAd and read by position in the click listener, so it must be the same list
     * handed to the banner.
     */
    public List<HomeInfo.BannerBean> bannerList;

    public BannerPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(false);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        banner = (Banner) findViewById(R.id.banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeInfo.BannerBean bannerBean = bannerList.get(position);
                // 跳到web
                if (bannerBean.getType() == 1) {
                    // The extra joins a title and a URL with a comma, as the other web calls do;
                    // here the title part is a blank.
                    ActivityUtils.startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("intent_type", " ," + bannerBean.getUrl()));
                } else {
                    // An item that is not type 1 and has any other url does nothing on click.
                    if (bannerBean.getUrl().equals("vip")) {
                        ActivityUtils.startActivity(BuyVipActivity.class);
                    }
                }
            }
        });
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is an element of the list passed to setImages, so it is cast back to
                // the bean to read its image URL.
                HomeInfo.BannerBean bannerBean = (HomeInfo.BannerBean) path;
                ImageLoaderHelper.loadThumbnail(context, imageView, bannerBean.getImg_url(), 6);
            }
        });
        // Each slide stays 3000 ms before autoplay moves on.
        banner.setDelayTime(3000);
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (banner != null) {
                    banner.stopAutoPlay();
                }
            }
        });
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getDefaultAlphaAnimation(true);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_ad);
    }

    public void bindAd(ADBean adBean) {
        bannerList = adBean.getAdvert();
        banner.setImages(bannerList).start();
    }

}
