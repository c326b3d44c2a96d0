/*
 * Lists CPU families, from unknown through ARM and x86, ending with MAX.
 */
package com.dordeno.xiaoying.common;

public enum CpuFeatures$AndroidCpuFamily {
	ANDROID_CPU_FAMILY_UNKNOWN,
	ANDROID_CPU_FAMILY_ARM,
	ANDROID_CPU_FAMILY_X86,
	ANDROID_CPU_FAMILY_MAX
}
