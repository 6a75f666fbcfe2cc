package obvinor.com.cn.view;

/**
 * @描述:列表状态切换的监听器
 */
public interface OuterStateListener {
	/**
	 * @描述:当列表完成收缩/显示动作时的回调
	 * @参数 state:true:列表可见状态,false:列表收缩状态
	 */
	public void onOuterStateChanged(boolean state);
}
