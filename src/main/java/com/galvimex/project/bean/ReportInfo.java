/*
 * Carries five String values as public fields with matching accessors and no checks; any of them
 * may be null.
 */
package com.galvimex.project.bean;

public class ReportInfo {

    /**
     * uid and to_uid are Strings here, unlike the int uid fields in other classes, so values
     * passed between them need conversion.
     */
    public String content;
    public String test;
    public String to_uid;
    public String token;
    public String uid;

    public String getContent() {
        return content;
    }

    public String getTest() {
        return test;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
