/*
 * Stands in for a missing part of the Alipay mini pay SDK, which no registry serves:
 * task.TaskRegistry.
 * The SDK files in src/main/java use it and hold no file of it. It takes no payment and
 * holds no protocol; it has only the members that those files call.
 */
package task;

import android.util.SparseArray;

public class TaskRegistry {
	public static TaskRegistry instance;

	public final SparseArray tasks = new SparseArray();
}
