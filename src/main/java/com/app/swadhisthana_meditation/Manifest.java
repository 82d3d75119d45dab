/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.app.swadhisthana_meditation;

public final class Manifest {
	public static final class permission
	{
		public static final String C2D_MESSAGE="com.app.swadhisthana_meditation.permission.C2D_MESSAGE";
	}
}
