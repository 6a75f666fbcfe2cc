/*
 * Lets a fragment receive int-coded events, such as EVENT_BACKKEY, with a parameter.
 */
package obvinor.com.cn.appinterface;

/**
 * Description : Fragment自己的事件监听
 */
public interface IFragmentOnEventListener {
    /** BackKey事件 **/
    final static public int EVENT_BACKKEY = 1;

    public boolean fragmentOnEvent(int event, Object param);
}
