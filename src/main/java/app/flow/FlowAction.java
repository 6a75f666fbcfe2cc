/*
 * Actions that postAction queues and runActions carries out in order.
 */
package app.flow;

public enum FlowAction {
	Next, PrevWindow, Exit, ClearInvalid, PrevStep, Wait, Reset
}
