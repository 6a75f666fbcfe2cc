/*
 * A serializable bean holding five display strings for a category item: image, name, title, time
 * and price. Each is private and reached through plain getters and setters with no checks, so null
 * or empty values pass through unchanged.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

public class CategoryList implements Serializable{
	/**
	 * Fixed version id: serialized data stays compatible while it is unchanged, and changing it
	 * makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 1351096050445109591L;
	private String categoryImg;
	private String categoryName;
	private String categoryTitle;
	private String categoryTime;
	private String categoryPrice;

	public String getCategoryImg() {
		return categoryImg;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public String getCategoryTime() {
		return categoryTime;
	}

	public String getCategoryPrice() {
		return categoryPrice;
	}

	public void setCategoryImg(String categoryImg) {
		this.categoryImg = categoryImg;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	public void setCategoryTime(String categoryTime) {
		this.categoryTime = categoryTime;
	}

	public void setCategoryPrice(String categoryPrice) {
		this.categoryPrice = categoryPrice;
	}
	
	
}
