/*
 * Groups several int counters with two nested paging holders, BeckoningListBean and
 * SeeRecordListBean, each with its own page numbers, links and an untyped data list. The two
 * nested classes declare the same fields and accessors but are separate types. One cannot be
 * assigned where the other is expected, and a change to the shape of one has to be repeated in the
 * other by hand. Every accessor reads or assigns its field directly with no validation, and fields
 * that were never set read 0 or null.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * The int counters and the nested holders are independent. beckoning is not derived from
 * beckoning_list.total, nor see_record from see_record_list.total, so each pair holds whatever
 * values were set.
 */
public class MsgNumBean {

    public int beckoning;
    /**
     * Null until set, so reading its page data means checking both this reference and the list
     * inside it.
     */
    public BeckoningListBean beckoning_list;
    public int exchage_wx;
    public int love;
    public int see_record;
    public SeeRecordListBean see_record_list;

    public int getBeckoning() {
        return beckoning;
    }

    public BeckoningListBean getBeckoning_list() {
        return beckoning_list;
    }

    public int getExchage_wx() {
        return exchage_wx;
    }

    public int getLove() {
        return love;
    }

    public int getSee_record() {
        return see_record;
    }

    public SeeRecordListBean getSee_record_list() {
        return see_record_list;
    }

    public void setBeckoning(int beckoning) {
        this.beckoning = beckoning;
    }

    public void setBeckoning_list(BeckoningListBean beckoning_list) {
        this.beckoning_list = beckoning_list;
    }

    public void setExchage_wx(int exchage_wx) {
        this.exchage_wx = exchage_wx;
    }

    public void setLove(int love) {
        this.love = love;
    }

    public void setSee_record(int see_record) {
        this.see_record = see_record;
    }

    public void setSee_record_list(SeeRecordListBean see_record_list) {
        this.see_record_list = see_record_list;
    }

    public static class BeckoningListBean {

        public int current_page;
        public String first_page_url;
        /**
         * from, next_page_url, prev_page_url and to are typed Object, so any value may be stored.
         * A caller must check the runtime type before treating one of them as a number or a
         * string.
         */
        public Object from;
        public int last_page;
        public String last_page_url;
        public Object next_page_url;
        public String path;
        public int per_page;
        public Object prev_page_url;
        public Object to;
        public int total;
        /**
         * Declared as List<?>, so elements come out as Object, and the compiler rejects adding
         * anything but null through this type. The element type is fixed only by whoever creates
         * the list.
         */
        public List<?> data;

        public int getCurrent_page() {
            return current_page;
        }

        public String getFirst_page_url() {
            return first_page_url;
        }

        /**
         * Returns the stored Object unchanged, so a field that was never set and one set to null
         * both read null.
         */
        public Object getFrom() {
            return from;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getLast_page_url() {
            return last_page_url;
        }

        public Object getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public int getPer_page() {
            return per_page;
        }

        public Object getPrev_page_url() {
            return prev_page_url;
        }

        public Object getTo() {
            return to;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the held list reference itself, so removing elements through it changes this
         * object's contents.
         */
        public List<?> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setFirst_page_url(String first_page_url) {
            this.first_page_url = first_page_url;
        }

        public void setFrom(Object from) {
            this.from = from;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setLast_page_url(String last_page_url) {
            this.last_page_url = last_page_url;
        }

        public void setNext_page_url(Object next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setPrev_page_url(Object prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setTo(Object to) {
            this.to = to;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<?> data) {
            this.data = data;
        }
    }

    /**
     * Mirrors BeckoningListBean field for field. Keeping the two in step is manual, since neither
     * extends the other.
     */
    public static class SeeRecordListBean {

        public int current_page;
        public String first_page_url;
        /**
         * As in BeckoningListBean, from and to are Object and may come back as any type or as
         * null, unlike MiniUserListBean, where they are ints.
         */
        public Object from;
        public int last_page;
        public String last_page_url;
        public Object next_page_url;
        public String path;
        public int per_page;
        public Object prev_page_url;
        public Object to;
        public int total;
        /**
         * Follows the same List<?> rules as the beckoning data: elements read as Object, and only
         * null can be added through this declared type.
         */
        public List<?> data;

        public int getCurrent_page() {
            return current_page;
        }

        public String getFirst_page_url() {
            return first_page_url;
        }

        public Object getFrom() {
            return from;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getLast_page_url() {
            return last_page_url;
        }

        public Object getNext_page_url() {
            return next_page_url;
        }

        public String getPath() {
            return path;
        }

        public int getPer_page() {
            return per_page;
        }

        public Object getPrev_page_url() {
            return prev_page_url;
        }

        public Object getTo() {
            return to;
        }

        public int getTotal() {
            return total;
        }

        public List<?> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setFirst_page_url(String first_page_url) {
            this.first_page_url = first_page_url;
        }

        public void setFrom(Object from) {
            this.from = from;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setLast_page_url(String last_page_url) {
            this.last_page_url = last_page_url;
        }

        public void setNext_page_url(Object next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setPrev_page_url(Object prev_page_url) {
            this.prev_page_url = prev_page_url;
        }

        public void setTo(Object to) {
            this.to = to;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Accepts a list of any element type, since List<?> matches every List. The reference is
         * stored without copying.
         */
        public void setData(List<?> data) {
            this.data = data;
        }
    }
}
