/*
 * Groups the data for one detailed user view into a single mutable container: a CommentBean that
 * wraps a list of DynamicListBean items with page counters and link strings, a list of AlbumsBean
 * image entries, a list of RenzhengBean records, and a UserInfoBean with a long flat profile.
 * Every level exposes public fields plus plain getters and setters that read or assign them
 * directly, so nothing is computed, validated or copied on the way in or out. A caller fills it by
 * setting the nested objects and lists, then reads them back through the same accessors. Any part
 * left unset stays null.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * The nested types are static, so each can be created on its own, e.g. new
 * UserinfoDetailBean.AlbumsBean(), without an outer instance, and filled before it is attached to
 * the parent.
 */
public class UserinfoDetailBean {

    /**
     * comment is a single object, not a list like albums and renzheng. A null here means no
     * CommentBean was set, which differs from a CommentBean whose data list is empty.
     */
    public CommentBean comment;
    /**
     * The list fields hold whatever List reference the setter received. Because the setter assigns
     * it directly, later changes made through that same reference show up here too.
     */
    public List<AlbumsBean> albums;
    public List<RenzhengBean> renzheng;
    /**
     * user_info uses the nested UserInfoBean, whose name differs from the top-level UserinfoBean
     * only by the capital I. Writing UserinfoDetailBean.UserInfoBean avoids picking the other
     * type, which has a different field set and a String age.
     */
    public UserInfoBean user_info;

    /**
     * Returns the stored list itself, so a caller that adds or removes entries through it changes
     * this bean's contents.
     */
    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public CommentBean getComment() {
        return comment;
    }

    public List<RenzhengBean> getRenzheng() {
        return renzheng;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    /**
     * Setters store the passed reference as is. Passing null clears the field and later getters
     * return null, so readers should check before iterating.
     */
    public void setAlbums(List<AlbumsBean> albums) {
        this.albums = albums;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setRenzheng(List<RenzhengBean> renzheng) {
        this.renzheng = renzheng;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * CommentBean pairs one batch of DynamicListBean items in data with numbers and link strings
     * about where that batch sits. None of them is recomputed from data, so nothing ties them to
     * data.size().
     */
    public static class CommentBean {

        /**
         * current_page, last_page, per_page and total are ints and default to 0, while from and to
         * are Strings and default to null. Arithmetic on from or to needs parsing first, e.g.
         * Integer.parseInt("11") to get 11.
         */
        public int current_page;
        /**
         * The *_url fields and path are plain Strings that nothing here builds or checks, and
         * next_page_url or prev_page_url simply stay null when never set.
         */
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
         * data defaults to null rather than to an empty list, so a caller iterating getData() must
         * handle null as well as an empty batch.
         */
        public List<DynamicListBean> data;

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

        /**
         * Returns only the stored count, not the size of data: total could read 57 while data
         * holds 10 entries, because nothing here derives one from the other.
         */
        public int getTotal() {
            return total;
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

        /**
         * setTo and setFrom take Strings, not ints, so a numeric position must be turned into text
         * before it is stored.
         */
        public void setTo(String to) {
            this.to = to;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DynamicListBean> getData() {
            return data;
        }

        /**
         * Replaces the whole list reference rather than merging with the previous data, so
         * appending a further batch means building the combined list first.
         */
        public void setData(List<DynamicListBean> data) {
            this.data = data;
        }
    }

    /**
     * AlbumsBean carries just an int id and an img_url String. id defaults to 0, so 0 alone cannot
     * tell an unset entry from one whose id is 0.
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
     * RenzhengBean holds one record with two text fields, two image strings and four int fields.
     * status and type are bare ints with no constants here, so nothing in this class limits them
     * to a range.
     */
    public static class RenzhengBean {

        public String content;
        public String content2;
        public String img1;
        public String img2;
        public int status;
        public int type;
        /**
         * This uid is stored apart from user_info.uid and nothing links the two, so a RenzhengBean
         * can carry any uid value.
         */
        public int uid;
        /**
         * update_time is an int here, while UserInfoBean keeps update_time and create_time as
         * Strings, so comparing them needs a conversion on one side.
         */
        public int update_time;

        public String getContent() {
            return content;
        }

        public String getContent2() {
            return content2;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent2(String content2) {
            this.content2 = content2;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * UserInfoBean is a flat record of many profile fields with no nesting, each with its own
     * getter and setter in alphabetical order by field name. age is an int here, unlike the String
     * age in the top-level UserinfoBean.
     */
    public static class UserInfoBean {

        public int age;
        public String annual_income;
        public String autograph;
        public int beck_count;
        public String birthday;
        public String channel;
        public String city;
        public int client;
        public int close;
        public String constell;
        public String create_time;
        public String education;
        public String emotion;
        public String faith;
        public String family;
        /**
         * Fields such as have_children, is_beck, is_drink, is_smoke, is_vip and their zo_
         * counterparts are ints rather than booleans, so any int value can be stored, not only 0
         * and 1.
         */
        public int fid;
        public int have_children;
        public String header_url;
        public int height;
        public String hometown;
        public int is_beck;
        public int is_drink;
        public int is_smoke;
        public int is_subscribe;
        public int is_tj;
        public int is_vip;
        public int is_want_children;
        public String job;
        /**
         * latitude and longitude are Strings, so they must be parsed, e.g. with
         * Double.parseDouble, before any arithmetic. A null value makes that parse throw
         * NullPointerException and a blank one NumberFormatException.
         */
        public String latitude;
        public String longitude;
        public int mar_history;
        public String mar_time;
        /**
         * mobile, openid, wopenid and wx_no are held as plain Strings, with no masking or
         * formatting applied here.
         */
        public String mobile;
        public String nation;
        public String nickname;
        public String openid;
        public String pers_label;
        public int rz_cz;
        public int rz_fz;
        public int rz_header;
        public int rz_jf;
        public int rz_sf;
        public int rz_xl;
        public int see_record_count;
        public int sex;
        public int shape;
        public int type;
        public int uid;
        public String update_time;
        public int vip_exprie;
        public String wopenid;
        public String wx_no;
        /**
         * The zo_ fields mix types: zo_age, zo_height and zo_income are Strings, while
         * zo_have_children, zo_is_drink, zo_is_smoke, zo_mar_history and zo_shape are ints. Code
         * that copies from the matching unprefixed fields has to convert, e.g. the int height 170
         * into the String zo_height "170".
         */
        public String zo_age;
        public String zo_education;
        public int zo_have_children;
        public String zo_height;
        public String zo_hometown;
        public String zo_income;
        public int zo_is_drink;
        public int zo_is_smoke;
        public String zo_job;
        public int zo_mar_history;
        public int zo_shape;
        public String zo_work_area;

        /**
         * Returns an int, so an unset age reads as 0 rather than null.
         */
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

        public String getChannel() {
            return channel;
        }

        public String getCity() {
            return city;
        }

        public int getClient() {
            return client;
        }

        public int getClose() {
            return close;
        }

        public String getConstell() {
            return constell;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEducation() {
            return education;
        }

        public String getEmotion() {
            return emotion;
        }

        public String getFaith() {
            return faith;
        }

        public String getFamily() {
            return family;
        }

        public int getFid() {
            return fid;
        }

        public int getHave_children() {
            return have_children;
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

        public int getIs_drink() {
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

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getMar_history() {
            return mar_history;
        }

        public String getMar_time() {
            return mar_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNation() {
            return nation;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public String getPers_label() {
            return pers_label;
        }

        public int getRz_cz() {
            return rz_cz;
        }

        public int getRz_fz() {
            return rz_fz;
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

        public int getSee_record_count() {
            return see_record_count;
        }

        public int getSex() {
            return sex;
        }

        public int getShape() {
            return shape;
        }

        public int getType() {
            return type;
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

        public String getWopenid() {
            return wopenid;
        }

        public String getWx_no() {
            return wx_no;
        }

        public String getZo_age() {
            return zo_age;
        }

        public String getZo_education() {
            return zo_education;
        }

        public int getZo_have_children() {
            return zo_have_children;
        }

        public String getZo_height() {
            return zo_height;
        }

        public String getZo_hometown() {
            return zo_hometown;
        }

        public String getZo_income() {
            return zo_income;
        }

        public int getZo_is_drink() {
            return zo_is_drink;
        }

        public int getZo_is_smoke() {
            return zo_is_smoke;
        }

        public String getZo_job() {
            return zo_job;
        }

        public int getZo_mar_history() {
            return zo_mar_history;
        }

        public int getZo_shape() {
            return zo_shape;
        }

        public String getZo_work_area() {
            return zo_work_area;
        }

        /**
         * Like those of the other nested types, these setters assign the argument directly and
         * return nothing, so calls cannot be chained.
         */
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

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public void setClose(int close) {
            this.close = close;
        }

        public void setConstell(String constell) {
            this.constell = constell;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public void setFaith(String faith) {
            this.faith = faith;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setHave_children(int have_children) {
            this.have_children = have_children;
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

        public void setIs_drink(int is_drink) {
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

        /**
         * setLatitude and setLongitude accept any String, including one that is not a number, so
         * the value has to be checked before it is passed in.
         */
        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMar_history(int mar_history) {
            this.mar_history = mar_history;
        }

        public void setMar_time(String mar_time) {
            this.mar_time = mar_time;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setPers_label(String pers_label) {
            this.pers_label = pers_label;
        }

        public void setRz_cz(int rz_cz) {
            this.rz_cz = rz_cz;
        }

        public void setRz_fz(int rz_fz) {
            this.rz_fz = rz_fz;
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

        public void setSee_record_count(int see_record_count) {
            this.see_record_count = see_record_count;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public void setType(int type) {
            this.type = type;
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

        public void setWopenid(String wopenid) {
            this.wopenid = wopenid;
        }

        public void setWx_no(String wx_no) {
            this.wx_no = wx_no;
        }

        public void setZo_age(String zo_age) {
            this.zo_age = zo_age;
        }

        public void setZo_education(String zo_education) {
            this.zo_education = zo_education;
        }

        public void setZo_have_children(int zo_have_children) {
            this.zo_have_children = zo_have_children;
        }

        public void setZo_height(String zo_height) {
            this.zo_height = zo_height;
        }

        public void setZo_hometown(String zo_hometown) {
            this.zo_hometown = zo_hometown;
        }

        public void setZo_income(String zo_income) {
            this.zo_income = zo_income;
        }

        public void setZo_is_drink(int zo_is_drink) {
            this.zo_is_drink = zo_is_drink;
        }

        public void setZo_is_smoke(int zo_is_smoke) {
            this.zo_is_smoke = zo_is_smoke;
        }

        public void setZo_job(String zo_job) {
            this.zo_job = zo_job;
        }

        public void setZo_mar_history(int zo_mar_history) {
            this.zo_mar_history = zo_mar_history;
        }

        public void setZo_shape(int zo_shape) {
            this.zo_shape = zo_shape;
        }

        /**
         * This is the last accessor. The type defines no equals, hashCode or toString, so two
         * beans with identical field values compare unequal under equals.
         */
        public void setZo_work_area(String zo_work_area) {
            this.zo_work_area = zo_work_area;
        }
    }
}
