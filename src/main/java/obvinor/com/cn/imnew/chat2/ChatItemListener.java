/*
 * Implemented by the Context that hosts chat rows. It receives content taps and, from progress
 * rows, status-icon taps that ask for a resend.
 */
package obvinor.com.cn.imnew.chat2;

import android.view.View;

import obvinor.com.cn.imnew.message.BaseMessage;

public abstract interface ChatItemListener
{
    public abstract void onItemClicked(View view, BaseMessage message);

    public abstract void onResendRequested(BaseMessage message);
}
