package obvinor.com.cn.view;

import obvinor.com.cn.protocol.clazz.GroupBuyingInfoImage;

/**
 * @描述:团购信息条目被点击的回调
 */
public interface GroupBuyingClickListener {
	/**
	 * @描述:某条团购信息被点击的回调
	 * @参数 data:条目对应的团购数据
	 */
	public void onGroupBuyingSelected(GroupBuyingInfoImage.Data data);
}
