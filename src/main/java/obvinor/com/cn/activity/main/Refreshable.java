/*
 * Contract for a component that can be asked to refresh itself.
 */
package obvinor.com.cn.activity.main;

public interface Refreshable {

    public void refresh();
}
