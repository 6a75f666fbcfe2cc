package obvinor.com.cn.appinterface;

/**
 * 【单击】
 */
public interface RainbowClickListener {

    /**
     * 左边按钮发生单击事件时，产生的回调
     */
    public void onLeftClickListener();

    /**
     * 右边按钮发生单击事件时，产生的回调
     */
    public void onRightClickListener();
}
