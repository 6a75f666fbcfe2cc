/*
 * An empty final class: it declares no members and has only the default constructor.
 */
package obvinor.com.cn.view;

public final class ViewDefaults {
}
