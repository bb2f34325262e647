// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x, written for this project.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its type selects the row layout. */
public interface MultiItemEntity {
    int getItemType();
}
