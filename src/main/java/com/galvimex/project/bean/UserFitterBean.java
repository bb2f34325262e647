/*
 * Holds filter choices as public fields only, with no accessors; the Strings start null and the
 * booleans start false.
 */
package com.galvimex.project.bean;

public class UserFitterBean {
    public String age;
    public String height;
    public String homeCity;
    public String workCity;
    public String income;
    public String education;
    public String marriageHistory;
    public boolean isVip;
    public boolean isActive;
}
