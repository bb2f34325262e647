/*
 * Carries one int, is_shenhe, as a public field with a plain getter and setter; a new object holds
 * 0.
 */
package com.galvimex.project.bean;

public class ConfigBean {

    public int is_shenhe;

    public int getIs_shenhe() {
        return is_shenhe;
    }

    public void setIs_shenhe(int is_shenhe) {
        this.is_shenhe = is_shenhe;
    }
}
