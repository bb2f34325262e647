/*
 * The post reuses DynamicListBean, so a post has the same shape here as in a feed. Likes keep only
 * each liker's avatar URL, and the comments reuse DynamicCommentListBean.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * A post with its likes and one page of its comments: {comment:{…}, zan:{data:[{header_url}]},
 * com:{data:[…], last_page}}.
 */
public class DynamicCommentPageBean {
    public DynamicListBean comment;
    public ZanBean zan;
    public ComBean com;

    public DynamicListBean getComment() {
        return comment;
    }

    public ZanBean getZan() {
        return zan;
    }

    public ComBean getCom() {
        return com;
    }

    public static class ZanBean {
        public List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {
            public String header_url;

            public String getHeader_url() {
                return header_url;
            }
        }
    }

    public static class ComBean {
        public List<DynamicCommentListBean> data;
        /**
         * last_page applies to the comments only, because the likes come as one unpaged list.
         */
        public int last_page;

        public List<DynamicCommentListBean> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }
    }
}
