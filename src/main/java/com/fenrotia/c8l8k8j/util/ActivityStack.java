/*
 * Tracks activities in one static list, skipping duplicates, so other code can finish them
 * together. removeAll and removeAllExcept call finish but leave the list as is; entries leave it
 * only through remove or removeIndex.
 */
package com.fenrotia.c8l8k8j.util;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedList;

public class ActivityStack {
	private static LinkedList<Activity> linkedList = new LinkedList<>();
	
	public static void addActivity(Activity act) {
		if (!linkedList.contains(act)) {
			linkedList.add(act);
		}
	}
	
	public static void remove(Activity act) {
		if (linkedList.contains(act)) {
			linkedList.remove(act);
		}
	}
	
	public static void removeAll() {
		for (int i = 0; i < linkedList.size(); ++i) {
			linkedList.get(i).finish();
		}
		
	}

	public static void removeAllExcept(Activity activity) {
		for (int i = 0; i < linkedList.size(); ++i) {
			if (linkedList.get(i) != activity) {
				linkedList.get(i).finish();
			}
		}

	}
	
	/**
	 * A pos at or past the size does nothing, and a negative pos throws IndexOutOfBoundsException.
	 */
	public static void removeIndex(int pos, boolean isFinish) {
		if (linkedList.size() > pos) {
			Activity act = linkedList.remove(pos);
			if (isFinish) {
				act.finish();
			}
			Log.e("AAAAAA", "linked size:" + linkedList.size());
		}
	}
	
}
