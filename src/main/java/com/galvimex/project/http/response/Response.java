/*
 * A generic envelope whose data holds the endpoint's payload of type T. Callers mostly need data,
 * while desc and timestamp stay available.
 */
package com.galvimex.project.http.response;

/**
 * The envelope every endpoint answers with: {"error": 0, "desc": "...", "data": ..., "timestamp":
 * unix seconds}. Only error 0 reaches this class; the converter throws ApiException otherwise.
 */
public class Response<T> {
    public int error;
    public String desc;
    public T data;
    /**
     * Server time in seconds, held as a long.
     */
    public long timestamp;

    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
