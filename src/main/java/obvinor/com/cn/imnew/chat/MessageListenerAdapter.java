/*
 * Implements both message callbacks of d_2 as empty methods, so no message event is acted on here.
 * The constructor only caches the client, its roster and its MessageConverter.
 */
package obvinor.com.cn.imnew.chat;

import obvinor.com.cn.imnew.IMManager;

public final class MessageListenerAdapter implements org.jivesoftware.smack.d_2 {
  private IMManager client;
  private org.jivesoftware.smack.e_2 connection;
  private MessageConverter messageConverter;

  public MessageListenerAdapter(IMManager client) {
    this.client = client;
    this.connection = client.getRoster();
    this.messageConverter = client.getGroupAdapter();
  }

  @Override
  public final void a(org.jivesoftware.smack.e.e_2 chatMessage) {
  }

  @Override
  public final void b(org.jivesoftware.smack.e.e_2 chatMessage) {

  }
}
