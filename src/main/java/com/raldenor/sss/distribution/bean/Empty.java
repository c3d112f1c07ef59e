/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.raldenor.sss.distribution.bean;

public class Empty {

}
