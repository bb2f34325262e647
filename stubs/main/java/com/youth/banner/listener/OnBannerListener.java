// Stand-in for Banner 1.4.x (com.youth.banner) written for this project.
package com.youth.banner.listener;

/** Told which image of the banner was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
