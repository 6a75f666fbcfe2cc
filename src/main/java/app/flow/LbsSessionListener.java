/*
 * Starts LbsManager when a session is ready, first tagging it with the controller's sourceTag if
 * that is non-empty, and stops it when the session finishes.
 */
package app.flow;

import android.text.TextUtils;

import monitor.LbsManager;

public class LbsSessionListener implements SessionListener {

	@Override
	public final void onSessionReady(PaySession session) {
		try {
			FlowController controller = session.getController();
			LbsManager manager = LbsManager.getInstance();
			String sourceTag = controller.sourceTag;
			if (!TextUtils.isEmpty(sourceTag)) {
				manager.tag = sourceTag;
			}
			LbsManager.getInstance().start("lbs");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFinish() {
		LbsManager.getInstance().stop();
	}

}
