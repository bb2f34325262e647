/*
 * code is final and set only by the constructor. The message becomes the exception's own text, so
 * getMessage() returns whatever text was given with the code.
 */
package com.galvimex.project.http.exception;

/**
 * A failed request: the server's nonzero error code with its desc, or a code chosen by
 * ErrorHandler for network and parse failures. Unchecked, so the converter can throw it.
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
