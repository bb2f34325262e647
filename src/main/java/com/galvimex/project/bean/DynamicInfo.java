/*
 * Holds one structured result in three parts: a FirstBean with two counts and a URL, a ListBean
 * with paging values and a list of DataBean entries, and a KfBean with the same per-entry field
 * names as DataBean. Every type here is a plain holder. Each field is public and has a getter that
 * returns it as stored and a setter that overwrites it, with no checks, copies or derived values.
 * Nothing in the file fills the objects, so the order of setter calls does not matter, and parts
 * never set stay null or zero.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * Top-level container whose three object fields start as null. A caller reading getList().data
 * must first check that both list and data were set, or it will hit a NullPointerException.
 */
public class DynamicInfo {

    /**
     * The field is public as well as exposed through accessors, so code can write it directly and
     * bypass setFirst. Both paths touch the same field, and neither runs any check.
     */
    public FirstBean first;
    public ListBean list;
    public KfBean kf;

    /**
     * Returns the stored reference itself, not a copy, so changes made through the returned object
     * show up in this DynamicInfo.
     */
    public FirstBean getFirst() {
        return first;
    }

    public ListBean getList() {
        return list;
    }

    public KfBean getKf() {
        return kf;
    }

    /**
     * Stores the given reference without copying it. Passing null clears this part.
     */
    public void setFirst(FirstBean first) {
        this.first = first;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setKf(KfBean kf) {
        this.kf = kf;
    }

    /**
     * Holds two int counters and one URL string. The ints read as 0 until set and the string reads
     * as null.
     */
    public static class FirstBean {

        /**
         * msgCount and selfCount are independent ints. Neither is derived from the other or from
         * anything in ListBean.
         */
        public int msgCount;
        public String first_url;
        public int selfCount;

        public int getMsgCount() {
            return msgCount;
        }

        public String getFirst_url() {
            return first_url;
        }

        public int getSelfCount() {
            return selfCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public void setFirst_url(String first_url) {
            this.first_url = first_url;
        }

        public void setSelfCount(int selfCount) {
            this.selfCount = selfCount;
        }
    }

    /**
     * Paging wrapper around the entry list. It stores total, per_page, current_page, last_page,
     * from and to as independent ints and never checks them against each other or against
     * data.size(). Values such as a current_page larger than last_page, or a negative total, are
     * therefore kept exactly as given.
     */
    public static class ListBean {

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        /**
         * The four page-URL strings and path are plain strings, each null until its setter runs or
         * the field is assigned. Code that builds a request from prev_page_url or next_page_url
         * has to handle null.
         */
        public String first_page_url;
        public String last_page_url;
        public String prev_page_url;
        public String next_page_url;
        public String path;
        /**
         * from and to are stored as set, and nothing here computes them from current_page and
         * per_page. For example, with per_page 10 and current_page 3, from stays 0 unless
         * something assigns it.
         */
        public int from;
        public int to;
        /**
         * Entry list held by reference. It is null until setData is called, which is different
         * from an empty list, so loops over it need a null check.
         */
        public List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }

        /**
         * Returns the live list, so adding or removing elements through it changes this ListBean's
         * contents.
         */
        public List<DataBean> getData() {
            return data;
        }

        public String getFirst_page_url() {
            return first_page_url;
        }

        public String getLast_page_url() {
            return last_page_url;
        }

        public String getPrev_page_url() {
            return prev_page_url;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setFirst_page_url(String first_page_url) {
            this.first_page_url = first_page_url;
        }

        public void setLast_page_url(String last_page_url) {
            this.last_page_url = last_page_url;
        }

        public void setPrev_page_url(String prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public void setTo(int to) {
            this.to = to;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later edits the caller makes to
         * that list remain visible here.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry of the paged list. Its fields match KfBean by name, but update_time is a
         * String here and an int in KfBean. Values therefore cannot be moved between the two types
         * without converting that field, and neither class extends the other.
         */
        public static class DataBean {

            public int id;
            public int uid;
            public String content;
            /**
             * imgs is a single String rather than a List, so it holds one text value however many
             * items it may describe.
             */
            public String imgs;
            public int su_id;
            public int is_del;
            public int tj;
            /**
             * create_time is an int while update_time below is a String. The two time-named fields
             * cannot be compared or sorted together without converting one of them.
             */
            public int create_time;
            public String update_time;
            public int see_num;
            public int com_num;
            public int status;
            public int zan_num;
            public int is_zan;
            public String subject;
            public int is_vip;
            public String header_url;
            public String nickname;
            public int age;
            public int sex;
            public int height;
            /**
             * This is an int here, while LoginBean keeps vip_exprie as a long. Assigning from
             * there needs a narrowing cast, which keeps only the low 32 bits for values outside
             * the int range.
             */
            public int vip_exprie;
            public String city;

            /**
             * Each getter below returns its field unchanged. A numeric getter returns 0 and a
             * String getter returns null for a field never set.
             */
            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public String getContent() {
                return content;
            }

            public String getImgs() {
                return imgs;
            }

            public int getSu_id() {
                return su_id;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getTj() {
                return tj;
            }

            public int getCreate_time() {
                return create_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public int getSee_num() {
                return see_num;
            }

            public int getCom_num() {
                return com_num;
            }

            public int getStatus() {
                return status;
            }

            public int getZan_num() {
                return zan_num;
            }

            public int getIs_zan() {
                return is_zan;
            }

            public String getSubject() {
                return subject;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public String getHeader_url() {
                return header_url;
            }

            public String getNickname() {
                return nickname;
            }

            public int getAge() {
                return age;
            }

            public int getSex() {
                return sex;
            }

            public int getHeight() {
                return height;
            }

            public int getVip_exprie() {
                return vip_exprie;
            }

            public String getCity() {
                return city;
            }

            /**
             * Each setter overwrites one field and accepts any value, including negative counts or
             * null strings.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public void setSu_id(int su_id) {
                this.su_id = su_id;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public void setTj(int tj) {
                this.tj = tj;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setSee_num(int see_num) {
                this.see_num = see_num;
            }

            public void setCom_num(int com_num) {
                this.com_num = com_num;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setZan_num(int zan_num) {
                this.zan_num = zan_num;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public void setHeader_url(String header_url) {
                this.header_url = header_url;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setVip_exprie(int vip_exprie) {
                this.vip_exprie = vip_exprie;
            }

            public void setCity(String city) {
                this.city = city;
            }
        }
    }

    /**
     * Stand-alone entry held by DynamicInfo next to the paged list, with the same field names as
     * DataBean. It is a separate class, not a subclass, so code written for DataBean does not
     * accept a KfBean.
     */
    public static class KfBean {

        public int id;
        public int uid;
        public String content;
        public String imgs;
        public int su_id;
        public int is_del;
        public int tj;
        public int create_time;
        /**
         * Declared int, unlike the String update_time in DataBean and DynamicListBean.
         */
        public int update_time;
        public int see_num;
        public int com_num;
        public int status;
        public int zan_num;
        public int is_zan;
        public String subject;
        public int is_vip;
        public String header_url;
        public String nickname;
        public int age;
        public int sex;
        public int height;
        public int vip_exprie;
        public String city;

        /**
         * The getters return the fields as stored. The String ones return null until set.
         */
        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getContent() {
            return content;
        }

        public String getImgs() {
            return imgs;
        }

        public int getSu_id() {
            return su_id;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getTj() {
            return tj;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getSee_num() {
            return see_num;
        }

        public int getCom_num() {
            return com_num;
        }

        public int getStatus() {
            return status;
        }

        public int getZan_num() {
            return zan_num;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public String getSubject() {
            return subject;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public String getHeader_url() {
            return header_url;
        }

        public String getNickname() {
            return nickname;
        }

        public int getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public int getHeight() {
            return height;
        }

        public int getVip_exprie() {
            return vip_exprie;
        }

        public String getCity() {
            return city;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setSu_id(int su_id) {
            this.su_id = su_id;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setTj(int tj) {
            this.tj = tj;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        /**
         * Takes an int, so a time held as text must be converted to a number before it can be
         * stored here.
         */
        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setSee_num(int see_num) {
            this.see_num = see_num;
        }

        public void setCom_num(int com_num) {
            this.com_num = com_num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setVip_exprie(int vip_exprie) {
            this.vip_exprie = vip_exprie;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
