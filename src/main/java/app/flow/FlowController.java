/*
 * Drives a payment session through its windows: postAction queues FlowActions and runActions
 * drains them. For each Next, runActions builds a request, renders a window from it and pushes
 * that window onto the session's WindowStack. As that stack's listener, the controller shows each
 * pushed or reactivated PayWindow through uiHost. Back actions delegate to WindowStack pop
 * methods, Exit clears the stack, and failures are shown through uiHost.
 */
package app.flow;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONObject;

import com.alipay.android.app.ErrorMessages;
import com.alipay.android.app.exception.AppException;
import com.alipay.android.app.exception.CancelException;
import com.alipay.android.app.exception.FailOperatingException;
import com.alipay.android.app.model.Request;
import com.alipay.android.app.util.ExceptionReporter;
import com.alipay.android.app.util.RequestFactory;
import global.AppContext;
import logging.Logger;
import page.Window;
import page.WindowFactory;
import page.WindowType;
import ui.PayWindow;

public final class FlowController implements WindowListener {
	private PaySession session;

	/**
	 * Seeded with one Next, so the first runActions call builds the first window.
	 */
	private Queue actionQueue;
	private FlowAction currentAction;
	/**
	 * Last action that postAction accepted; runActions resets it to null on every return.
	 */
	private FlowAction pendingAction;
	/**
	 * Stops the build loop in the Next case once a window is shown or its type gives a nonzero
	 * step.
	 */
	private boolean stopFlow;
	private boolean windowShown;
	private String failReason;
	public String resultData;
	public String resultMessage;
	private WindowType windowType;
	private WindowFactory renderer;
	
	private long lastShownMillis;
	private int delayMillis;
	public long startMillis;
	String sourceTag;

	public FlowController(PaySession holder) {
		this.windowShown = false;
		this.session = holder;
		this.currentAction = FlowAction.Next;
		this.actionQueue = new LinkedList();
		this.actionQueue.add(this.currentAction);

		this.renderer = new WindowFactory(holder.response);
		this.session.windowStack.listeners.add(this);

		lastShownMillis = 0;
		
		delayMillis = 0;
	}

	/**
	 * Uses style 1 for an Msp request and 4 for a Mini one, but only while a window is on the
	 * stack; otherwise 0, so a Mini request with an empty stack gives 0.
	 */
	private void reportError(Exception e) throws AppException {
		Window currentWindow = this.session.windowStack.peekWindow();
		boolean noWindow = currentWindow == null;

		int style = 0;
		if ((this.windowType == WindowType.Msp) && (!noWindow)) {
			style = 1;
		} else if ((this.windowType == WindowType.Mini) && (!noWindow)) {
			style = 4;
		}

		this.session.uiHost.showError(e, style);
	}

	/**
	 * True means done, and the stack is then cleared and the state reset; an exception is reported
	 * and also counts as done.
	 */
	private boolean goPrevWindow() {
		boolean done;
		try {
			done = this.session.windowStack.popUntilVisible();
			if (done) {
				this.session.windowStack.clearAll();
			}
		} catch (Exception e1) {
			ExceptionReporter.reportError(e1);
			done = true;
		}
		return done;
	}

	private boolean clearInvalidWindows() {
		try {
			return this.session.windowStack.skipHidden();
		} catch (Exception e) {
			ExceptionReporter.reportError(e);
		}
		return true;
	}

	private boolean goPrevStep() {
		boolean done;
		try {
			done = this.session.windowStack.popUntilNextVisible();
			if (done) {
				this.session.windowStack.clearAll();
			}
		} catch (Exception e1) {
			ExceptionReporter.reportError(e1);
			done = true;
		}
		return done;
	}
	
	// Keeps at least delayMillis between the last shown window and the next step
	private void waitForDelay() {
		long current = Calendar.getInstance().getTimeInMillis();		
		long time = lastShownMillis == 0 ? 0 : current - lastShownMillis;
		// With delayMillis 500 and the last window shown 200 ms ago it sleeps 300. No recorded
		// show time, a non-positive elapsed time or an already passed delay skips the sleep, and
		// an interrupt is reported and ignored.
		if (time > 0 && delayMillis > 0 && delayMillis - time > 0) {
			try {	
				Thread.sleep(delayMillis - time);
			} catch (InterruptedException e1) {
				ExceptionReporter.reportError(e1);
			}
		}
	}

	@Override
	public final void onWindowChanged(Window window) throws AppException {
		if (window instanceof PayWindow) {
			if (window != null) {
				this.failReason = null;
			}
			this.session.uiHost.showWindow((PayWindow) window);
		}
	}

	/**
	 * Polls and runs actions until one sets done or the queue empties. Any exception becomes an
	 * error resultMessage, is shown by reportError and yields false, and the finally block nulls
	 * pendingAction and currentAction.
	 */
	public final boolean runActions() throws AppException {
		boolean done = false;
		try {
			actions:
			while (!done && !this.actionQueue.isEmpty()) {
				waitForDelay();
				
				currentAction = (FlowAction) this.actionQueue.poll();
				switch (this.currentAction) {
				case Wait:
					done = false;
					break;
				// Reset clears state and windows, then queues Next so this same call builds a
				// fresh first window.
				case Reset:
					this.session.state.reset();
					this.session.windowStack.reset();
					this.windowShown = false;
					this.actionQueue.add(FlowAction.Next);
					done = false;
					break;
				case Exit:
					// Failure is logged only if no window was shown; logging errors are swallowed
					// so the stack is still cleared.
					try {
						if (TextUtils.isEmpty(failReason)) {
							this.failReason = "no show first window";
						}
						if (!this.windowShown) {
							Logger.getInstance().logFailure(this.failReason);
						}
					} catch (Exception e1) {
					}

					this.session.windowStack.clearAll();
					done = true;
					break;
				case ClearInvalid:
					done = this.clearInvalidWindows();
					break;
				case PrevWindow:
					done = this.goPrevWindow();
					break;
				case PrevStep:
					done = this.goPrevStep();
					break;
				case Next: {
					// A Next left over after a window was shown does nothing. postAction(Next) and
					// Reset clear windowShown, so a posted Next builds the next request.
					if (this.windowShown) {
						done = true;
						break;
					}
					Window window = this.session.windowStack.peekWindow();
					if ((window != null) && (window.config.isShowWindow())) {
						done = true;
						break;
					}
					this.windowShown = false;
					this.stopFlow = false;

					int step = 0;
					do {
						// Peeks without removing. An Exit sets done and leaves runActions with
						// Exit still queued for the next call, while a Reset or Wait is polled
						// next by the outer loop. With an empty queue, currentAction stays Next.
						if (this.actionQueue.size() > 0) {
							this.currentAction = (FlowAction) this.actionQueue.peek();
						}

						if (this.currentAction == FlowAction.Exit) {
							done = true;
							continue actions;
						}
						if (this.currentAction == FlowAction.Reset) {
							done = false;
							continue actions;
						}
						if (this.currentAction == FlowAction.Wait) {
							done = false;
							continue actions;
						}

						waitForDelay();

						Context context = AppContext.getInstance().context;
						// Built from the current window's page config when there is one; otherwise
						// built from the response, resultData and resultJson.
						Request request = this.session.state.buildRequest();
						if (request == null) {
							JSONObject extraParams = this.session.state.resultJson;
							request = RequestFactory.create(this.session.response, this.resultData, extraParams);
						}
						this.windowType = request.windowType;
						this.session.state.startTime = System.currentTimeMillis();
						window = this.renderer.createWindow(context, request);
						// A null window leaves stopFlow false, so the loop builds another request.
						if (window != null) {
							if (window != null
									&& (window instanceof PayWindow)) {
								PayWindow payWindow = (PayWindow) window;
								// Type 4 gives step 1, which stops the loop even for a hidden
								// window and leaves done false; type 3 gives 0, so building goes
								// on until a window is shown.
								switch (payWindow.getType()) {
								case 1:
								case 6:
								case 7:
								case 9:
								case 10:
								case 2:
								case 4:
								case 5:
								case 8:
								case -10:
									step = 1;
									break;
								case 3:
								default:
									step = 0;
									break;
								}
							} else {
								step = 0;
							}

							this.windowShown = window.config.isShowWindow();
							this.stopFlow = ((step != 0) || (this.windowShown));
							
							lastShownMillis = window.config.showTime;
							delayMillis = window.delay;

							this.session.windowStack.pushWindow(window);
						}
					} while (!this.stopFlow);
					
					waitForDelay();
					
					this.resultMessage = null;
					if (this.windowShown) {
						resultMessage = window.config.getResult();
						sourceTag = window.config.sourceTag;
					}
					// Leaving the loop with step 0 means a window was shown, so done is true; a
					// nonzero step lets queued actions run next.
					if (step != 0) {
						done = false;
					} else {
						done = this.windowShown;
					}
					break;
				}
				default:
					done = true;
				}
			}
		} catch (CancelException e2) {
			this.resultMessage = ErrorMessages.build(AppContext.getInstance().messages
					.getCancelMessage(), "6002", "");
			reportError(e2);
			return false;
		} catch (FailOperatingException e3) {
			this.resultMessage = ErrorMessages.build(AppContext.getInstance().messages
					.getFailMessage(), "6001", "");
			reportError(e3);
			return false;
		} catch (Exception e1) {
			ExceptionReporter.reportError(e1);
			Logger.getInstance().logException(e1, "crash");
			this.resultMessage = ErrorMessages.build(AppContext.getInstance().messages
					.getErrorMessage(), "6001", "");
			reportError(e1);
			return false;
		} finally {
			this.pendingAction = null;
			this.currentAction = null;
		}

		return done;
	}

	/**
	 * Reset and Exit discard everything queued and are always accepted. Another action is queued
	 * only if it differs from pendingAction or stopFlow is set, is not already queued, and no Wait
	 * is queued; a second PrevWindow posted before runActions polls the first returns false. Each
	 * accepted action wakes threads blocked in waitForResult.
	 */
	public final synchronized boolean postAction(FlowAction action) {
		if (action == FlowAction.Reset) {
			this.currentAction = FlowAction.Reset;
			this.pendingAction = FlowAction.Reset;
			this.actionQueue.clear();
			this.actionQueue.add(FlowAction.Reset);

			this.session.notifyWaiters();
			return true;
		}

		if (action == FlowAction.Exit) {
			this.currentAction = FlowAction.Exit;
			this.pendingAction = FlowAction.Exit;
			this.actionQueue.clear();
			this.actionQueue.add(FlowAction.Exit);

			this.session.notifyWaiters();
			return true;
		}

		if (((this.stopFlow) || (this.pendingAction != action))
				&& (!this.actionQueue.contains(action))
				&& (!this.actionQueue.contains(FlowAction.Wait))) {
			this.pendingAction = action;
			if (action == FlowAction.Next) {
				this.windowShown = false;
			}
			this.actionQueue.add(action);
			this.session.notifyWaiters();

			return true;
		}
		return false;
	}

	/**
	 * Stack errors are reported but Exit is still posted, so the result is always true.
	 */
	public final boolean requestExit() {
		try {
			this.session.windowStack.clearAll();
		} catch (Exception e) {
			ExceptionReporter.reportError(e);
		}

		return postAction(FlowAction.Exit);
	}
}
