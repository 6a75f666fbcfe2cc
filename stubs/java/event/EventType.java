/*
 * Stands in for a missing part of the Alipay mini pay SDK: event.EventType, which no registry serves and
 * which the SDK files in src/main/java use but do not hold. It takes no payment and holds no
 * protocol; it has only the members that those files call.
 */
package event;

public enum EventType {
	ValueChanged, Back, Exit, Cancel, Flush, Count, ReadSms;
}
