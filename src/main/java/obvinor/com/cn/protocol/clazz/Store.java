/*
 * Holds one shop's key, short code and name as private strings, read and written through plain
 * getters and setters with no checks.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

public class Store implements Serializable{
	private static final long serialVersionUID = -8645420090894300461L;
	/**
	 * 商主键
	 */
	private String bu_id;
	/**
	 * 商铺简码
	 */
	private String bu_code;
	/**
	 * 商铺名称
	 */
	private String bu_name;
	
	
	
	public String getBu_code() {
		return bu_code;
	}
	public String getBu_id() {
		return bu_id;
	}
	public String getBu_name() {
		return bu_name;
	}
	/**
	 * Setters store any value as given, including null.
	 */
	public void setBu_code(String bu_code) {
		this.bu_code = bu_code;
	}
	public void setBu_id(String bu_id) {
		this.bu_id = bu_id;
	}
	public void setBu_name(String bu_name) {
		this.bu_name = bu_name;
	}
}
