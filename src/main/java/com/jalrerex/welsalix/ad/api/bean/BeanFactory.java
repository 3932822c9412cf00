/*
 * Lets other packages create AdError, whose constructor is package-private.
 */
package com.jalrerex.welsalix.ad.api.bean;

public class BeanFactory {

    public static AdError createAdError(String code, String desc, String fullErrorInfo) {
        return new AdError(code, desc, fullErrorInfo);
    }
}
