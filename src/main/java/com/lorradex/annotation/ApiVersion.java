package com.lorradex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The API version a bridge belongs to.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {
    int[] value();
}
