/*
 * Describes one comment entry that pairs a uid side and a to_uid side, each with an id, a name, a
 * header URL and a sex code. All seventeen fields are public and mirrored by getters and setters
 * that neither check nor convert anything.
 */
package com.galvimex.project.bean;

public class DynamicCommentListBean {

    public int id;
    public int com_id;
    /**
     * uid and comment_id are ints here, unlike the String fields of the same names in DiscussInfo.
     */
    public int uid;
    public String uid_name;
    public String cont;
    public int comment_id;
    public int to_uid;
    public String to_uid_name;
    /**
     * create_time and update_time are ints, whereas BeckoningInfo's profile keeps its times as
     * strings.
     */
    public int create_time;
    public String uid_header_url;
    public String to_uid_header_url;
    /**
     * is_read is an int rather than a boolean, so any value is kept as given.
     */
    public int is_read;
    public int type;
    /**
     * tto_uid is a String kept apart from the int to_uid; setting one does not affect the other.
     */
    public String tto_uid;
    public int update_time;
    /**
     * uid_sex and to_uid_sex are independent ints; nothing here checks them against each other.
     */
    public int uid_sex;
    public int to_uid_sex;

    /**
     * Getters return fields as stored, so String ones such as uid_name may be null.
     */
    public int getId() {
        return id;
    }

    public int getCom_id() {
        return com_id;
    }

    public int getUid() {
        return uid;
    }

    public String getUid_name() {
        return uid_name;
    }

    public String getCont() {
        return cont;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public String getTo_uid_name() {
        return to_uid_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getUid_header_url() {
        return uid_header_url;
    }

    public String getTo_uid_header_url() {
        return to_uid_header_url;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getType() {
        return type;
    }

    public String getTto_uid() {
        return tto_uid;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getUid_sex() {
        return uid_sex;
    }

    public int getTo_uid_sex() {
        return to_uid_sex;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCom_id(int com_id) {
        this.com_id = com_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUid_name(String uid_name) {
        this.uid_name = uid_name;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public void setTo_uid_name(String to_uid_name) {
        this.to_uid_name = to_uid_name;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setUid_header_url(String uid_header_url) {
        this.uid_header_url = uid_header_url;
    }

    public void setTo_uid_header_url(String to_uid_header_url) {
        this.to_uid_header_url = to_uid_header_url;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTto_uid(String tto_uid) {
        this.tto_uid = tto_uid;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setUid_sex(int uid_sex) {
        this.uid_sex = uid_sex;
    }

    public void setTo_uid_sex(int to_uid_sex) {
        this.to_uid_sex = to_uid_sex;
    }
}
