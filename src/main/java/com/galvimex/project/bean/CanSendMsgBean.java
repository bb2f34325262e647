/*
 * Holds three int values, is_count, is_send and is_shield, each as a public field with a matching
 * getter and setter that neither checks nor converts the value.
 */
package com.galvimex.project.bean;

public class CanSendMsgBean {

    public int is_count;
    public int is_send;
    public int is_shield;

    public int getIs_count() {
        return is_count;
    }

    public int getIs_send() {
        return is_send;
    }

    public int getIs_shield() {
        return is_shield;
    }

    public void setIs_count(int is_count) {
        this.is_count = is_count;
    }

    public void setIs_send(int is_send) {
        this.is_send = is_send;
    }

    public void setIs_shield(int is_shield) {
        this.is_shield = is_shield;
    }
}
