package obvinor.com.cn.appinterface;

/** 与网络请求相关的UI **/
public interface IApiUI {

	/** 显示提示UI **/
	public void showApiView();

	/** 关闭提示UI **/
	public void dismissApiView();
}
