package com.zalmevik.shopping.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 资源图片相关注解,用在方法,参数,成员变量上
 * 
 */
@Documented@Retention(RetentionPolicy.SOURCE)@Target({ElementType.METHOD,ElementType.PARAMETER,ElementType.FIELD})
public @interface DrawableRes {
}
