/*
 * Holds one list entry that combines content fields with profile fields such as nickname, age,
 * sex, height and city. Each field is public and has a matching getter and setter. It carries the
 * same fields as DynamicInfo.ListBean.DataBean plus annual_income, yet the two classes are
 * unrelated, so moving data between them means copying field by field. toString builds a text form
 * of every field for inspection.
 */
package com.galvimex.project.bean;

/**
 * Extends only Object and does not override equals or hashCode, so two instances with identical
 * fields are still unequal, and sets or maps treat them as distinct keys.
 */
public class DynamicListBean  {

    public int id;
    public int uid;
    public String content;
    public String imgs;
    public int su_id;
    public int is_del;
    public int tj;
    /**
     * create_time is an int and update_time a String, matching DataBean rather than KfBean.
     */
    public int create_time;
    public String update_time;
    public int see_num;
    public int com_num;
    public int status;
    public int zan_num;
    public int is_zan;
    public int is_vip;
    public String subject;
    public String header_url;
    public String nickname;
    public int age;
    public int sex;
    public int height;
    public int vip_exprie;
    public String city;
    /**
     * The one field not present in DataBean. It is kept as a String, so no numeric range or format
     * is applied to it.
     */
    public String annual_income;

    /**
     * Returns null unless annual_income was set, since no default is assigned.
     */
    public String getAnnual_income() {
        return annual_income;
    }

    public void setAnnual_income(String annual_income) {
        this.annual_income = annual_income;
    }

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

    public int getIs_vip() {
        return is_vip;
    }

    public String getSubject() {
        return subject;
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

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    /**
     * Lists all 24 fields, beginning with the profile fields and then the content fields, not in
     * declaration order. String values are wrapped in single quotes, and a null string prints as
     * 'null': a missing nickname gives nickname='null'. A field added later appears here only if
     * it is also added to this expression.
     */
    @Override
    public String toString() {
        return "DynamicListBean{" +
                "header_url='" + header_url + '\'' +
                ", annual_income='" + annual_income + '\'' +
                ", nickname='" + nickname + '\'' +
                ", age=" + age +
                ", sex=" + sex +
                ", height=" + height +
                ", city='" + city + '\'' +
                ", vip_exprie=" + vip_exprie +
                ", id=" + id +
                ", uid=" + uid +
                ", content='" + content + '\'' +
                ", imgs='" + imgs + '\'' +
                ", su_id=" + su_id +
                ", is_del=" + is_del +
                ", tj=" + tj +
                ", create_time=" + create_time +
                ", update_time='" + update_time + '\'' +
                ", see_num=" + see_num +
                ", com_num=" + com_num +
                ", status=" + status +
                ", zan_num=" + zan_num +
                ", subject='" + subject + '\'' +
                ", is_zan=" + is_zan +
                ", is_vip=" + is_vip +
                '}';
    }
}
