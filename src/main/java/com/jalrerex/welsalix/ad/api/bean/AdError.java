/*
 * Immutable error record whose constructor is package-private, so code outside this package builds
 * one through BeanFactory.createAdError.
 */
package com.jalrerex.welsalix.ad.api.bean;

/**
 * A platform's load or play error, as the ad layer hands it to its listeners.
 */
public class AdError {

    private final String code;
    private final String desc;
    private final String fullErrorInfo;

    AdError(String code, String desc, String fullErrorInfo) {
        this.code = code;
        this.desc = desc;
        this.fullErrorInfo = fullErrorInfo;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Prints all three fields, for example AdError{code=1, desc=timeout, fullErrorInfo=x};
        // null fields print as null.
        return "AdError{code=" + code + ", desc=" + desc + ", fullErrorInfo=" + fullErrorInfo + "}";
    }
}
