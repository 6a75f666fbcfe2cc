/*
 * Keeps the session's PayWindows as a stack and keeps RequestState in step with its top. Popped
 * windows are disposed, and listeners are told of pushed or reactivated ones.
 */
package app.flow;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.util.ExceptionReporter;
import page.Window;
import ui.PayWindow;

public final class WindowStack {
	Stack windows;
	private RequestState state;
	ArrayList listeners;

	public WindowStack(RequestState state) {
		this.windows = new Stack();
		this.listeners = new ArrayList();

		this.state = state;
	}

	private void notifyListeners(Window window) throws AppException {
		for (WindowListener listener : (ArrayList<WindowListener>) listeners) {
			listener.onWindowChanged(window);
		}
	}

	private PayWindow popWindow() {
		PayWindow window = (PayWindow) this.windows.pop();
		window.dispose();

		return window;
	}

	private void refreshState() {
		if (!this.windows.isEmpty()) {
			Window window = (Window) this.windows.peek();

			this.state.setCurrentWindow(window);
		}
	}

	private void activateTop() throws AppException {
		if (!this.windows.isEmpty()) {
			PayWindow payWindow = (PayWindow) this.windows.peek();
			payWindow.active = true;
			state.onWindowEvent(payWindow);

			notifyListeners(payWindow);
		}
	}

	public final Window peekWindow() {
		if (!this.windows.isEmpty()) {
			return (Window) this.windows.peek();
		}
		return null;
	}

	/**
	 * Any window updates RequestState, but only a PayWindow is stacked and announced to listeners.
	 */
	public final void pushWindow(Window window) throws AppException {
		if (window != null) {
			this.state.onWindowEvent(window);

			if ((window instanceof PayWindow)) {
				PayWindow payWindow = (PayWindow) window;
				this.windows.push(window);

				notifyListeners(payWindow);
			}
		}
	}

	/**
	 * Returns true at once when skipHidden empties the stack or the top window is shown. Otherwise
	 * it pops until a valid window not marked skipOnBack is on top, activates that window and
	 * returns false, or returns true if the stack empties.
	 */
	public final boolean popUntilVisible() throws AppException {
		if (skipHidden()) {
			return true;
		}

		if (!this.windows.isEmpty()
				&& !((PayWindow) this.windows.peek()).config.isShowWindow()) {
			PayWindow window = null;
			while (true) {
				try {
					popWindow();

					if (this.windows.isEmpty()) {
						return true;
					}

					window = (PayWindow) this.windows.peek();
					if (!window.isValid() || window.skipOnBack) {
						continue;
					}
				} catch (EmptyStackException e) {
					ExceptionReporter.reportError(e);
				}

				activateTop();
				return window == null;
			}
		}

		return true;
	}

	/**
	 * The first valid window from the top becomes the current state, and the result is true only
	 * when no valid window remains. A valid window under an invalid one leaves the invalid one
	 * popped and returns false.
	 */
	public final boolean skipHidden() {
		boolean isEmpty = true;
		while (!this.windows.isEmpty()) {
			PayWindow window = (PayWindow) this.windows.peek();
			boolean activable = window.isValid();
			if (!activable)
				popWindow();

			if (activable) {
				refreshState();

				isEmpty = this.windows.isEmpty();
				break;
			}
		}

		return isEmpty;
	}

	/**
	 * If the popped top was valid, it keeps popping while the new top is invalid, then activates
	 * the top; an invalid popped top is dropped alone and the state is only refreshed. Bottom to
	 * top A valid, B invalid, C valid: C and B are popped, A is activated and false is returned.
	 */
	public final boolean popUntilNextVisible() throws AppException {
		PayWindow currentWindow = null;
		boolean topActivable;
		do {
			try {
				if (this.windows.isEmpty()) {
					return true;
				}
				PayWindow poppedWindow = this.popWindow();
				if (currentWindow == null) {
					currentWindow = poppedWindow;
				}
				if (this.windows.isEmpty()) {
					return true;
				}
				PayWindow topWindow = (PayWindow) this.windows.peek();
				if (!currentWindow.isValid()) {
					break;
				}
				topActivable = topWindow.isValid();
			} catch (EmptyStackException e) {
				ExceptionReporter.reportError(e);
				break;
			}
		} while (!topActivable);

		if (currentWindow.isValid()) {
			this.activateTop();
		} else {
			this.refreshState();
		}

		return this.windows.isEmpty();
	}

	/**
	 * Both methods empty the stack and clear RequestState along with the response's result fields.
	 */
	public final void clearAll() {
		this.windows.clear();
		this.state.reset();
	}

	protected final void reset() {
		this.windows.clear();
		this.state.clearState();
	}
}
