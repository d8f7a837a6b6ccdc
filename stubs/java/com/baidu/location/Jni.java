/*
 * Stand-in for the Baidu location SDK's native library (com.baidu.location.Jni). The real library
 * encodes a trajectory record before it is stored; this stand-in keeps the record as plain text.
 */
package com.baidu.location;

public class Jni {
	/** The record to store, unchanged. */
	public static String a(String record) {
		return record;
	}
}
