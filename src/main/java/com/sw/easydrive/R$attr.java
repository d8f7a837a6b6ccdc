package com.sw.easydrive;

/**
 * No attribute resources exist, so this class declares no fields.
 */
public final class R$attr {
	}
