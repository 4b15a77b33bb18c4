/*
 * Keeps one process-wide jniLsSec instance and fixed-size static buffers, all created once in the
 * static initializer. storeCurrent passes these buffers to GetContextData, and restore passes the
 * same buffers to SetContextData, so restore reapplies whatever the arrays hold at that moment.
 */
package com.belvelia.solreza.cmru.modules.LsSec;

import com.belvelia.LsSec.jniLsSec;

/*
This class contains a jniLsSec object with context data associated.
 */

public class NkLLsSecCreator {
	private static jniLsSec jniLsSecInstance;
	private static byte[] keyA;
	private static byte[] keyB;
	private static byte[] keyC;
	private static byte[] contextBytes;
	private static long[] contextLongs;
	private static long[] contextTable;
	private static int[] contextFlags;
	private NkLLsSecCreator(){}

	public static jniLsSec getjniLsSec(){
		return jniLsSecInstance;
	}

	public static void restore(){
		// Only the first element of contextFlags is sent here, while storeCurrent passes the whole
		// one-element array.
		jniLsSecInstance.SetContextData(keyA, keyB, keyC, contextBytes, contextLongs, contextTable, contextFlags[0], false);
	}

	public static void storeCurrent(){
		jniLsSecInstance.GetContextData(keyA,keyB, keyC, contextBytes, contextLongs, contextTable,contextFlags, false);
	}

	static{
		new NkLLsSecCreator();
		jniLsSecInstance = new jniLsSec();
		keyA = new byte[8];
		keyB = new byte[8];
		keyC = new byte[8];
		contextBytes = new byte[40];
		contextLongs = new long[18];
		contextTable = new long[1024];
		contextFlags = new int[1];
	}
}
