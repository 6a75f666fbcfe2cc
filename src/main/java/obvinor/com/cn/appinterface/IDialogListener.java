package obvinor.com.cn.appinterface;

/**
 * 【点击弹出框】
 */
public interface IDialogListener {

    /**
     * 第一个按钮，一般为“确定”
     */
    public void ok(int dialog_id);

    /**
     * 第二个按钮，一般为“取消”
     */
    public void cancel(int dialog_id);
}
