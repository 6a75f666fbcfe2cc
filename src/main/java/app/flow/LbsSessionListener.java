package app.flow;

import android.text.TextUtils;

import monitor.LbsManager;

/**
 * Starts location tracking when a session is ready and stops it at finish.
 */
public class LbsSessionListener implements SessionListener {

	@Override
	public final void onSessionReady(PaySession paramPaySession) {
		try {
			FlowController controller = paramPaySession.getController();
			LbsManager manager = LbsManager.getInstance();
			String str = controller.sourceTag;
			// An empty tag keeps the manager's previous tag; any failure is printed, never thrown.
			if (!TextUtils.isEmpty(str)) {
				manager.tag = str;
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
