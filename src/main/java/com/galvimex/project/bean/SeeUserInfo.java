/*
 * Collects a UserInfoBean with many single values, a list of AlbumsBean entries each holding an id
 * and an image URL, and a CommentBean page whose data list holds CommentData rows. All four nested
 * classes are static, so each is built on its own and linked in through setUser_info, setAlbums
 * and setComment; nothing here creates them. Every accessor returns or assigns its field with no
 * checks or copies, and unset fields read 0 or null.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * user_info, albums and comment may each be null independently. A reader therefore needs a null
 * check at every level, for example comment, then comment.data, then each CommentData in it.
 */
public class SeeUserInfo {
    public UserInfoBean user_info;
    /**
     * getAlbums() returns this same list, so changes made through the result change this object.
     */
    public List<AlbumsBean> albums;
    public CommentBean comment;

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public CommentBean getComment() {
        return comment;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setAlbums(List<AlbumsBean> albums) {
        this.albums = albums;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Nothing compares ids, so the albums list may hold two entries with the same id or the same
     * img_url.
     */
    public static class AlbumsBean {

        public int id;
        public String img_url;

        public int getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Holds each value in a separate field, and none is derived from another. For example, age is
     * not computed from birthday, and changing one never updates the other.
     */
    public static class UserInfoBean {

        public int age;
        public String annual_income;
        /**
         * autograph, constell, education, emotion, family, hometown, job, nation and pers_label
         * are free Strings; no allowed set of values is enforced here.
         */
        public String autograph;
        /**
         * beck_count is an int kept exactly as given; nothing changes it when is_beck is set.
         */
        public int beck_count;
        public String birthday;
        public String city;
        /**
         * close, fid, shape and mar_history are ints with no range check, so any int, including a
         * negative one, is stored as given.
         */
        public int close;
        public String constell;
        public String education;
        public String emotion;
        public String family;
        public int fid;
        public String header_url;
        public int height;
        public String hometown;
        public int is_beck;
        /**
         * is_drink is a String, while is_smoke, is_subscribe, is_tj, is_vip and is_want_children
         * are ints, so it cannot be tested the same way. Its content must be compared with equals
         * rather than ==.
         */
        public String is_drink;
        public int is_smoke;
        public int is_subscribe;
        public int is_tj;
        /**
         * is_vip and vip_exprie are separate ints. Setting one leaves the other as it was, so an
         * instance can hold any pairing of the two.
         */
        public int is_vip;
        public int is_want_children;
        public String job;
        public int mar_history;
        /**
         * mar_time and birthday are Strings and are not parsed here, so their format is whatever
         * the setter received.
         */
        public String mar_time;
        public String nation;
        public String nickname;
        public String pers_label;
        /**
         * rz_header, rz_jf, rz_sf and rz_xl are four separate ints with plain accessors, and none
         * of them is combined into a single value in this class.
         */
        public int rz_header;
        public int rz_jf;
        public int rz_sf;
        public int rz_xl;
        public int sex;
        public int shape;
        /**
         * uid is an int here while ReportInfo holds uid as a String. Moving a value between them
         * needs String.valueOf or Integer.parseInt, and Integer.parseInt throws
         * NumberFormatException on non-numeric text.
         */
        public int uid;
        public int vip_exprie;
        public String wopenid;

        public int getAge() {
            return age;
        }

        public String getAnnual_income() {
            return annual_income;
        }

        public String getAutograph() {
            return autograph;
        }

        public int getBeck_count() {
            return beck_count;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public int getClose() {
            return close;
        }

        public String getConstell() {
            return constell;
        }

        public String getEducation() {
            return education;
        }

        public String getEmotion() {
            return emotion;
        }

        public String getFamily() {
            return family;
        }

        public int getFid() {
            return fid;
        }

        public String getHeader_url() {
            return header_url;
        }

        public int getHeight() {
            return height;
        }

        public String getHometown() {
            return hometown;
        }

        public int getIs_beck() {
            return is_beck;
        }

        public String getIs_drink() {
            return is_drink;
        }

        public int getIs_smoke() {
            return is_smoke;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public int getIs_tj() {
            return is_tj;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getIs_want_children() {
            return is_want_children;
        }

        public String getJob() {
            return job;
        }

        public int getMar_history() {
            return mar_history;
        }

        public String getMar_time() {
            return mar_time;
        }

        public String getNation() {
            return nation;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPers_label() {
            return pers_label;
        }

        public int getRz_header() {
            return rz_header;
        }

        public int getRz_jf() {
            return rz_jf;
        }

        public int getRz_sf() {
            return rz_sf;
        }

        public int getRz_xl() {
            return rz_xl;
        }

        public int getSex() {
            return sex;
        }

        public int getShape() {
            return shape;
        }

        public int getUid() {
            return uid;
        }

        public int getVip_exprie() {
            return vip_exprie;
        }

        public String getWopenid() {
            return wopenid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAnnual_income(String annual_income) {
            this.annual_income = annual_income;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public void setBeck_count(int beck_count) {
            this.beck_count = beck_count;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public void setConstell(String constell) {
            this.constell = constell;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public void setIs_beck(int is_beck) {
            this.is_beck = is_beck;
        }

        public void setIs_drink(String is_drink) {
            this.is_drink = is_drink;
        }

        public void setIs_smoke(int is_smoke) {
            this.is_smoke = is_smoke;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public void setIs_tj(int is_tj) {
            this.is_tj = is_tj;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public void setIs_want_children(int is_want_children) {
            this.is_want_children = is_want_children;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setMar_history(int mar_history) {
            this.mar_history = mar_history;
        }

        public void setMar_time(String mar_time) {
            this.mar_time = mar_time;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPers_label(String pers_label) {
            this.pers_label = pers_label;
        }

        public void setRz_header(int rz_header) {
            this.rz_header = rz_header;
        }

        public void setRz_jf(int rz_jf) {
            this.rz_jf = rz_jf;
        }

        public void setRz_sf(int rz_sf) {
            this.rz_sf = rz_sf;
        }

        public void setRz_xl(int rz_xl) {
            this.rz_xl = rz_xl;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVip_exprie(int vip_exprie) {
            this.vip_exprie = vip_exprie;
        }

        public void setWopenid(String wopenid) {
            this.wopenid = wopenid;
        }
    }

    /**
     * A page of comment rows with the same paging fields as the other holders, except that from,
     * to, next_page_url and prev_page_url are Strings rather than ints or Object. Numeric use of
     * them needs parsing, and each may be null.
     */
    public static class CommentBean {

        public int current_page;
        public String first_page_url;
        public String from;
        public int last_page;
        public String last_page_url;
        public String next_page_url;
        public String path;
        public int per_page;
        public String prev_page_url;
        public String to;
        public int total;
        /**
         * The element type CommentData is fixed, so, unlike the List<?> fields in MsgNumBean, rows
         * come out typed. The list itself stays null until setData runs.
         */
        public List<CommentData> data;

        public int getCurrent_page() {
            return current_page;
        }

        public String getFirst_page_url() {
            return first_page_url;
        }

        public String getFrom() {
            return from;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getLast_page_url() {
            return last_page_url;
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

        public String getTo() {
            return to;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Returns the held list, not a copy, so sorting or clearing it in place alters this
         * object.
         */
        public List<CommentData> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setFirst_page_url(String first_page_url) {
            this.first_page_url = first_page_url;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setLast_page_url(String last_page_url) {
            this.last_page_url = last_page_url;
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

        public void setTo(String to) {
            this.to = to;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Stores the caller's list reference, so the caller and this object share one list
         * afterwards.
         */
        public void setData(List<CommentData> data) {
            this.data = data;
        }
    }

    /**
     * One comment row. com_num and zan_num are counters stored as given, not counted from any list
     * held here.
     */
    public static class CommentData {

        public int com_num;
        public String content;
        /**
         * create_time is an int here, while MiniUserListBean.DataBean keeps create_time as a
         * String, so code handling both needs a conversion.
         */
        public int create_time;
        public int id;
        /**
         * imgs is one String rather than a list, and this class does no splitting or parsing of
         * it.
         */
        public String imgs;
        /**
         * su_id and id are separate ints; nothing here relates one to the other or checks either
         * for duplicates.
         */
        public int su_id;
        public String subject;
        public int zan_num;

        public int getCom_num() {
            return com_num;
        }

        public String getContent() {
            return content;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public int getSu_id() {
            return su_id;
        }

        public String getSubject() {
            return subject;
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setCom_num(int com_num) {
            this.com_num = com_num;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setSu_id(int su_id) {
            this.su_id = su_id;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }
    }
}
