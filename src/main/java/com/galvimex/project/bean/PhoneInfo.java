/*
 * Holds a single int flag, is_regist, behind a plain getter and setter; when unset it reads 0.
 */
package com.galvimex.project.bean;

public class PhoneInfo {
    public int is_regist;

    public int getIs_regist() {
        return is_regist;
    }

    public void setIs_regist(int is_regist) {
        this.is_regist = is_regist;
    }
}
