package com.galvitor.talent;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's singletons outlive one Robolectric application; each test starts with them unset.
 */
public final class TestSupport {

	private TestSupport() {
	}

	public static void resetSingletons(Class<?>... classes) throws Exception {
		for (Class<?> type : classes) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}
}
