/*
 * Adapts a title and two drawable resource ids to the tab bar's CustomTabEntity and returns them
 * unchanged.
 */
package com.galvimex.project.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A bottom tab: its title and its selected and unselected icon resources (0 for no icon).
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    /**
     * The order is selected icon, then unselected; swapping them would show the highlighted icon
     * on idle tabs.
     */
    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
