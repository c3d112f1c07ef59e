/*
 * Generic response envelope: a payload of type T with error code, message and a result string that
 * starts empty.
 */
package com.raldenor.sss.distribution.bean;

public class BaseLatestBean<T> {

    public T data;
    public String errcode;
    public String errmsg;
    public String result = "";

}
