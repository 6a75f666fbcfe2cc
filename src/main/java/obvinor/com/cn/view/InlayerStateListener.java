package obvinor.com.cn.view;

/**
 * @描述:底部收缩菜单状态切换回调
 */
public interface InlayerStateListener {
	/**
	 * @描述:底部列表收缩完成后，所执行的操作
	 * @参数 ischeck:true,完全呼出;false,完全隐藏
	 */
	public void onInlayerStateChanged(boolean ischeck);
}
