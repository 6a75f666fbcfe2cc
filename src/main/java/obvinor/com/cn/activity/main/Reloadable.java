/*
 * Contract for an object that can be asked to reload its content.
 */
package obvinor.com.cn.activity.main;

public interface Reloadable {

    public void reload();
}
