package obvinor.com.cn.view;

/**
 * Marker interface with no methods.
 */
public abstract interface Selectable {
}
