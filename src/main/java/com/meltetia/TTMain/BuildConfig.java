package com.meltetia.TTMain;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
