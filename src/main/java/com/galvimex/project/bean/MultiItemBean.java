/*
 * The adapter reads itemType through MultiItemEntity to pick a row layout. data is typed Object,
 * so the reader must cast it according to itemType, and a mismatch shows up only as a
 * ClassCastException at that cast.
 */
package com.galvimex.project.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a multi-type list: the adapter's item type and the object it shows (a UserinfoBean, a
 * list of HomeInfo.VipListBean, or null for card types that carry nothing).
 */
public class MultiItemBean implements MultiItemEntity {
    public int itemType;
    public Object data;

    public MultiItemBean(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
