// Stand-in for FlycoTabLayout 2.1.2 (com.flyco.tablayout) written for this project.
package com.flyco.tablayout.listener;

/** Title and icons (drawable ids, 0 = none) of one CommonTabLayout tab. */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
