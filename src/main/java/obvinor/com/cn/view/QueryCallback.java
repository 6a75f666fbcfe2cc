/*
 * Marker interface with no methods; QueryTextWatcher holds an instance.
 */
package obvinor.com.cn.view;

public interface QueryCallback {
}
