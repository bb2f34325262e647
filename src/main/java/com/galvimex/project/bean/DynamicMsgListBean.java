/*
 * One page of notification rows plus last_page for paging. Each DataBean carries the sender's uid,
 * sex, nickname and avatar together with the comment text and the post it refers to.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * A page of comment notifications, {data:[…], last_page}.
 */
public class DynamicMsgListBean {
    public List<DataBean> data;
    public int last_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    /**
     * type 1 is a reply to a comment. comment_id is the post's id, imgs the post's images joined by
     * ';', create_time unix seconds.
     */
    public static class DataBean {
        public int uid;
        public int sex;
        public String nickname;
        public String header_url;
        public int type;
        public String cont;
        /**
         * This value is in seconds, so multiply it by 1000 before any millisecond API; for
         * example, 1600000000 becomes 1600000000000.
         */
        public long create_time;
        /**
         * Split on ';' to get the URLs; for example, "a.jpg;b.jpg" gives two entries.
         */
        public String imgs;
        /**
         * Holds the post's id despite its name, so use it wherever a post id is needed.
         */
        public int comment_id;

        public int getUid() {
            return uid;
        }

        public int getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeader_url() {
            return header_url;
        }

        public int getType() {
            return type;
        }

        public String getCont() {
            return cont;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getImgs() {
            return imgs;
        }

        public int getComment_id() {
            return comment_id;
        }
    }
}
