package obvinor.com.cn.protocol.clazz;

/**
 * ClassName: UserPasswordUpdate 修改密码
 * 
 */
public class UserPasswordUpdate extends BaseInfo  {
}
