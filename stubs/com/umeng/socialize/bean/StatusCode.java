/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.bean;

public class StatusCode {
	public static final int ST_CODE_SUCCESSED = 200;
	/** The platform is not available here. */
	public static final int ST_CODE_PLATFORM_UNAVAILABLE = 503;
}
