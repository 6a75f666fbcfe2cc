/*
 * Plain text message. The constructor runs the base setup, then passes "text" as the content type
 * and the text itself.
 */
package obvinor.com.cn.imnew.message;

import org.jivesoftware.smack.b_2;

@SuppressWarnings("serial")
public final class TextMessage extends BaseMessage {

	private String text;

	public TextMessage() {

	}

	public TextMessage(String text, b_2 store) {
		super(store);
		this.text = text;
		// TextMessage has no setupDefaults override, so this is the same as calling
		// setupDefaults().
		super.setupDefaults();
		
		a("contenttype", "text");
		a("text", this.text);
	}

	public String getText() {
		// Reads through k rather than the field, which only the text constructor sets.
		return (String) k("text");
	}
}
