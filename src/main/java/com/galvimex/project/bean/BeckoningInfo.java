/*
 * Models a result made of two int values, is_count and is_mutual, plus one nested ToUserBean
 * profile. Every field is public and also has a plain getter and setter, so code may read or write
 * either way and both touch the same storage. No method checks, converts or derives anything: each
 * setter stores its argument as given. The nested profile keeps dates, coordinates and several
 * codes as raw strings or ints for callers to interpret.
 */
package com.galvimex.project.bean;

public class BeckoningInfo {

    /**
     * Plain int with no range check; a new object starts at 0 until the setter or a direct field
     * write changes it.
     */
    public int is_count;
    /**
     * Kept as int rather than boolean, so any value, not only 0 and 1, passes through unchanged.
     */
    public int is_mutual;
    /**
     * Null until assigned, so readers of to_user must handle that case before reaching any of the
     * profile's fields.
     */
    public ToUserBean to_user;

    public int getIs_count() {
        return is_count;
    }

    public int getIs_mutual() {
        return is_mutual;
    }

    /**
     * Returns the stored reference itself, so edits made through the returned profile show up in
     * this object too.
     */
    public ToUserBean getTo_user() {
        return to_user;
    }

    public void setIs_count(int is_count) {
        this.is_count = is_count;
    }

    public void setIs_mutual(int is_mutual) {
        this.is_mutual = is_mutual;
    }

    /**
     * Stores the caller's object without copying it; passing null is accepted and clears the
     * profile.
     */
    public void setTo_user(ToUserBean to_user) {
        this.to_user = to_user;
    }

    /**
     * Static nested class, so a profile can be built and filled on its own without any
     * BeckoningInfo instance. ClassifyInfo's UserinfoBean carries a similar field set, though not
     * the same one.
     */
    public static class ToUserBean {

        /**
         * String fields start as null and stay null unless set; none is trimmed or validated on
         * the way in.
         */
        public String channel;
        public String city;
        public String constell;
        /**
         * Times here are strings, while DynamicCommentListBean keeps its create_time as an int, so
         * values cannot move between the two types without conversion.
         */
        public String create_time;
        public String emotion;
        /**
         * Int fields in this profile default to 0, which cannot be told apart from an explicit 0.
         */
        public int fid;
        public String header_url;
        public int height;
        public String hometown;
        public int is_drink;
        public int is_smoke;
        public int is_tj;
        public int is_want_children;
        public String job;
        /**
         * latitude and longitude are held as text, so any arithmetic on them first needs a parse,
         * which can fail on an empty or malformed string.
         */
        public String latitude;
        public String longitude;
        public int mar_history;
        public String mar_time;
        public String nation;
        public String nickname;
        public String openid;
        public String pers_label;
        public int rz_header;
        public int rz_jf;
        public int rz_sf;
        public int rz_xl;
        /**
         * sex, shape and the rz_ fields are bare int codes; this class defines no constants or
         * ranges for their values.
         */
        public int sex;
        public int shape;
        public int uid;
        public String update_time;
        public String education;
        public String family;
        public String annual_income;
        public String birthday;
        /**
         * age is stored separately from birthday: setting one never updates the other, so the two
         * can disagree.
         */
        public int age;
        public String wopenid;
        public String autograph;
        /**
         * mobile, wx_no, openid and close exist here but not in ClassifyInfo's UserinfoBean, which
         * instead adds beck_count and is_beck.
         */
        public String mobile;
        public int type;
        public int client;
        public String wx_no;
        public int close;
        /**
         * The name vip_exprie is used as it stands, and its getter and setter follow it as
         * getVip_exprie and setVip_exprie.
         */
        public int vip_exprie;

        /**
         * Getters return fields directly, with no defaulting, so String getters may return null.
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

        public int getIs_drink() {
            return is_drink;
        }

        public int getIs_smoke() {
            return is_smoke;
        }

        public int getIs_tj() {
            return is_tj;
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

        /**
         * Setters assign without side effects or checks, and none of them touches another field.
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

        public void setIs_drink(int is_drink) {
            this.is_drink = is_drink;
        }

        public void setIs_smoke(int is_smoke) {
            this.is_smoke = is_smoke;
        }

        public void setIs_tj(int is_tj) {
            this.is_tj = is_tj;
        }

        public void setIs_want_children(int is_want_children) {
            this.is_want_children = is_want_children;
        }

        public void setJob(String job) {
            this.job = job;
        }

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
    }
}
