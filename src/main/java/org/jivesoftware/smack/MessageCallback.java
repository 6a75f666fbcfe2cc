/*
 * Receives chat messages that arrive and messages whose saving failed.
 */
package org.jivesoftware.smack;

import org.jivesoftware.smack.e.ChatMessage;

/**
 * 聊天会话监听
 * 
 */
public interface MessageCallback {

	public void onMessageReceived(ChatMessage message);

	public void onMessageFailed(ChatMessage message);

}
