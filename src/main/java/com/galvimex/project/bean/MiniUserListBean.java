/*
 * Holds one page of records as plain mutable state: paging numbers and links at the top level,
 * plus a list of DataBean rows that each carry their own values. Each public field also has a
 * getter and a setter that read or assign it directly, with no checks, copies or derived values,
 * so both routes see the same state. An instance holds only what callers write into it; until then
 * its ints read 0 and its references read null.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * The paging values are independent of each other. Setting total, per_page or current_page never
 * recomputes from, to or last_page, so any consistency among them is up to whoever fills the
 * object.
 */
public class MiniUserListBean {

    public int current_page;
    public String first_page_url;
    public int from;
    public int last_page;
    public String last_page_url;
    /**
     * This field is typed as the enclosing class, so one instance can nest another. Nothing stops
     * a chain of nested instances, or even an instance holding itself, so a walk through getList()
     * ends only where a link is null.
     */
    public MiniUserListBean list;
    public String next_page_url;
    public String path;
    public int per_page;
    public String prev_page_url;
    public int to;
    public int total;
    /**
     * Stays null until set, so code that reads rows must allow for a null list as well as an empty
     * one.
     */
    public List<DataBean> data;
    /**
     * Unrelated to the paging fields around it; like every int field here it reads 0 when never
     * set.
     */
    public int is_vip;

    public int getCurrent_page() {
        return current_page;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public int getFrom() {
        return from;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public MiniUserListBean getList() {
        return list;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return per_page;
    }

    public String getPrev_page_url() {
        return prev_page_url;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes what this object holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setFirst_page_url(String first_page_url) {
        this.first_page_url = first_page_url;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setLast_page_url(String last_page_url) {
        this.last_page_url = last_page_url;
    }

    /**
     * Stores the given reference as is, including null or this very instance.
     */
    public void setList(MiniUserListBean list) {
        this.list = list;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setPrev_page_url(String prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the data list. Like the outer class, it holds only public fields with plain
     * accessors and no behaviour.
     */
    public static class DataBean {

        public int age;
        public String annual_income;
        public String city;
        /**
         * create_time and update_time are Strings and are not parsed here, so their format is
         * whatever the setter was given.
         */
        public String create_time;
        public String header_url;
        public int height;
        /**
         * id is held as a String while uid and to_uid are ints, so comparing id with either of
         * them needs an explicit conversion.
         */
        public String id;
        public String nickname;
        public int rz_sf;
        public int sex;
        public int status;
        public int t_is_read;
        public String t_wx_no;
        public int to_uid;
        public int u_is_read;
        public String u_wx_no;
        public int uid;
        public String update_time;
        public int vip_exprie;

        public int getAge() {
            return age;
        }

        public String getAnnual_income() {
            return annual_income;
        }

        public String getCity() {
            return city;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getHeader_url() {
            return header_url;
        }

        public int getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRz_sf() {
            return rz_sf;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public int getT_is_read() {
            return t_is_read;
        }

        public String getT_wx_no() {
            return t_wx_no;
        }

        public int getTo_uid() {
            return to_uid;
        }

        public int getU_is_read() {
            return u_is_read;
        }

        public String getU_wx_no() {
            return u_wx_no;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getVip_exprie() {
            return vip_exprie;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAnnual_income(String annual_income) {
            this.annual_income = annual_income;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRz_sf(int rz_sf) {
            this.rz_sf = rz_sf;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setT_is_read(int t_is_read) {
            this.t_is_read = t_is_read;
        }

        public void setT_wx_no(String t_wx_no) {
            this.t_wx_no = t_wx_no;
        }

        public void setTo_uid(int to_uid) {
            this.to_uid = to_uid;
        }

        public void setU_is_read(int u_is_read) {
            this.u_is_read = u_is_read;
        }

        public void setU_wx_no(String u_wx_no) {
            this.u_wx_no = u_wx_no;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setVip_exprie(int vip_exprie) {
            this.vip_exprie = vip_exprie;
        }
    }
}
