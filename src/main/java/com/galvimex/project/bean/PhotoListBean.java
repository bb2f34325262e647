/*
 * One page of album photos. Each DataBean carries the photo's own id, its owner's uid and its
 * image URL, and last_page gives the bound for loading more pages.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * A page of album photos, {data:[{id, img_url, uid}], last_page}.
 */
public class PhotoListBean {
    public List<DataBean> data;
    public int last_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public static class DataBean {
        public int id;
        public int uid;
        public String img_url;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
