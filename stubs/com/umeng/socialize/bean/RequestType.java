/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
