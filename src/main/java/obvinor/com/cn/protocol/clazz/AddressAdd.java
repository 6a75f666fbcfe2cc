/*
 * Response type carrying only the status and message inherited from BaseInfo.
 */
package obvinor.com.cn.protocol.clazz;

public class AddressAdd extends BaseInfo{
}
