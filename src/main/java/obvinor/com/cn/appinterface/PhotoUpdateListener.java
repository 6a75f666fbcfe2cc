package obvinor.com.cn.appinterface;

/**
 * Description : 图片获取的监听器
 */
public interface PhotoUpdateListener {

    /**
     * 单击拍照的View
     */
    public void onTakePhotoListener();

    /**
     * 单击选择图片的ImageView
     */
    public void onPickPhotoListener();
}
