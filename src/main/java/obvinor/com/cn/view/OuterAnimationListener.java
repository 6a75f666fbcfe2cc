package obvinor.com.cn.view;

/**
 * @描述:列表状态切换事件监听器
 */
public interface OuterAnimationListener {
	/**@描述:当列表完成收缩操作时所执行的回调*/
	public void onOuterAnimationEnd();
}
