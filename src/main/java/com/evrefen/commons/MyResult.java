/*
 * Two groups of int constants, RequestCode and ResultCode, each numbered 1 to 4, so the values
 * repeat across the groups.
 */
package com.evrefen.commons;

public class MyResult {
	public class RequestCode {
		public static final int rcGamePlay = 1;
		public static final int rcGameOver = 2;
		public static final int rcMenu = 3;
		public static final int rcGameWin = 4;
	}

	public class ResultCode {
		public static final int rcPlay = 1;
		public static final int rcOpenMenu = 2;
		public static final int rcExit = 3;
		public static final int rcNext = 4;
	}
}
