/*
 * Menu info that each chat row returns for itself, exposing its message and list position, plus
 * the setters used when binding the row.
 */
package obvinor.com.cn.imnew.chat2;

import android.view.ContextMenu;

import obvinor.com.cn.imnew.message.BaseMessage;

public abstract interface ChatMenuInfo extends ContextMenu.ContextMenuInfo {
    public abstract BaseMessage getMessage();

    public abstract int getPosition();

    public abstract void setIconUrl(String iconUrl);

    public abstract void setMessage(BaseMessage message);

    public abstract void setPosition(int position);
}
