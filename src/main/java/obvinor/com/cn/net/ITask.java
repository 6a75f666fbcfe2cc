/*
 * Handle for a pending request: identified by api number, started and dropped.
 */
package obvinor.com.cn.net;

public interface ITask {
	public int getTaskNo();
	public void startTask();
	public void dropTask();
}
