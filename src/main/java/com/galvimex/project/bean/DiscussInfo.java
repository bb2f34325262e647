/*
 * Holds one comment record as seven public fields with plain getters and setters that store and
 * return values unchanged.
 */
package com.galvimex.project.bean;

public class DiscussInfo {

    public int id;
    public int com_id;
    /**
     * uid and comment_id are Strings here, while DynamicCommentListBean types the same names as
     * int, so moving values between the two needs conversion.
     */
    public String uid;
    public String cont;
    public String comment_id;
    public int to_uid;
    /**
     * create_time is an int and stays 0 until set.
     */
    public int create_time;

    public int getCom_id() {
        return com_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getCont() {
        return cont;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public String getUid() {
        return uid;
    }

    public void setCom_id(int com_id) {
        this.com_id = com_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
