/*
 * No-op IDialogListener; subclasses override only the buttons they need.
 */
package obvinor.com.cn.appinterface;

/**
 * 弹出提示框监听器
 */
public class CommonDialogListener implements IDialogListener {

    @Override
    public void ok(int dialog_id) {

    }

    @Override
    public void cancel(int dialog_id) {

    }
}
