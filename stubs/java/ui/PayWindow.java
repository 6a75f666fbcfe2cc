/*
 * Stands in for a missing part of the Alipay mini pay SDK: ui.PayWindow, which no registry serves and
 * which the SDK files in src/main/java use but do not hold. It takes no payment and holds no
 * protocol; it has only the members that those files call.
 */
package ui;

import page.Window;

public class PayWindow extends Window {
}
