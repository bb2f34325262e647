/*
 * One class covers both reply shapes by nesting itself: on the feed only list is filled, and the
 * rows are read one level down. A field absent from the reply keeps its default of null or 0.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * A page of posts, {data:[…], last_page}. The feed (v2_comment_list) nests the page under list
 * instead, so there the rows are getList().getData().
 */
public class DynamicPageBean {
    public List<DynamicListBean> data;
    public int last_page;
    public DynamicPageBean list;

    public List<DynamicListBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public DynamicPageBean getList() {
        return list;
    }
}
