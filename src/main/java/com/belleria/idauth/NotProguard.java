package com.belleria.idauth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记不可混淆的类：其字段和方法由 native 库按名字访问（JNI 字段、回调）。
 * Marks a class whose names the native library reaches by JNI, so shrinking must keep them.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NotProguard {
}
