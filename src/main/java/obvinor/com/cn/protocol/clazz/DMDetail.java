/*
 * Serializable holder for one item's detail: title, description, photo, laud, publish time and
 * comment. Each is kept as a String with a plain getter and setter, with no checks or conversion,
 * so callers get back exactly the string that was set, including null.
 */
package obvinor.com.cn.protocol.clazz;

import java.io.Serializable;

public class DMDetail implements Serializable {

	/**
	 * A fixed serialVersionUID means Java serialization does not derive one from the class's
	 * shape.
	 */
	private static final long serialVersionUID = 5261644941306566917L;

	private String dm_id;
	private String title;
	private String description;
	private String photo;
	private String laud;
	private String publish_time;
	private String comment;

	public String getComment() {
		return comment;
	}

	public String getDescription() {
		return description;
	}

	public String getDm_id() {
		return dm_id;
	}

	public String getLaud() {
		return laud;
	}

	public String getPhoto() {
		return photo;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public String getTitle() {
		return title;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	public void setDm_id(String dm_id) {
		this.dm_id = dm_id;
	}

	public void setLaud(String laud) {
		this.laud = laud;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
