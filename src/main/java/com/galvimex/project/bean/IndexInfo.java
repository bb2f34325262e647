/*
 * A flat record of four strings. id stays a string and is never parsed here.
 */
package com.galvimex.project.bean;

/**
 * One division of the "优质专区" list: {id, title, desc, src}, src being the cover image URL.
 */
public class IndexInfo {
    public String id;
    public String title;
    public String desc;
    public String src;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSrc() {
        return src;
    }
}
