/*
 * Holds one list of banner entries, typed as HomeInfo's BannerBean, readable through the public
 * field or the getter.
 */
package com.galvimex.project.bean;

import java.util.List;

public class ADBean {
    public List<HomeInfo.BannerBean> advert;

    public List<HomeInfo.BannerBean> getAdvert() {
        return advert;
    }

    public void setAdvert(List<HomeInfo.BannerBean> advert) {
        this.advert = advert;
    }
}
