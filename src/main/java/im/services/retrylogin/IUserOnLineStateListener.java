package im.services.retrylogin;

/**
 * Told when the IM user comes online and when the session is lost, so that the owner can log in
 * again.
 */
public interface IUserOnLineStateListener {

	public void onLineSuccess();

	/**
	 * @param failed_reason the XMPPThread constant of the way the session ended
	 */
	public void onLineFailed(int failed_reason);

}
