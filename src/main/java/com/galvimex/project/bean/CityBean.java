/*
 * Two nested levels: each DictBean pairs a province name, key, with an ArrayBean whose string list
 * holds that province's city names. The whole list arrives in one reply, with no paging fields.
 */
package com.galvimex.project.bean;

import java.util.List;

/**
 * The province list {"dict":[{"key":"北京","array":{"string":["东城区",…]}}]}. A province without
 * cities has "array":{}, so its getArray().getString() is null.
 */
public class CityBean {
    public List<DictBean> dict;

    public List<DictBean> getDict() {
        return dict;
    }

    public static class DictBean {
        public String key;
        public ArrayBean array;

        public String getKey() {
            return key;
        }

        public ArrayBean getArray() {
            return array;
        }

        public static class ArrayBean {
            public List<String> string;

            public List<String> getString() {
                return string;
            }
        }
    }
}
