/* Stand-in for Umeng's social share SDK (not served): no share service here. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.SinaSsoHandler;

public class SocializeConfig {
	/** Sets the sign-in handler: there is no sign-in here. */
	public void a(SinaSsoHandler handler) {
	}
}
