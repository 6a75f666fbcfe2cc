package obvinor.com.cn.im.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import obvinor.com.cn.storage.Storage;

/**
 * Keeps one instance per process. Later bind calls return it without binding again, whatever
 * context they pass.
 */
public class IMClientOper 
{
	
	private static ServiceConnection serviceConn;

    private static IMClientOper      oper;
	
	private static IMClient          client;
	
	private IMClientOper(Context context)
	{
		mContext = context;
	}
	
	private static ServiceConnection getServiceConn()
	{
		ServiceConnection c =new ServiceConnection()
		{
			
			@Override
			public void onServiceDisconnected(ComponentName name) 
			{
				// Only a disconnect touches the static client; connecting sets nothing.
				client = null;
			}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) 
			{
				
			}
		};
		return c;
	}
	
	public static IMClientOper bind(Context context)
	{
		if(oper == null)
		{
			oper = new IMClientOper(context);
			Intent intent = new Intent(context,IMClient.class);
			intent.putExtra("userName", Storage.getUserName(context));
			serviceConn = getServiceConn();
			context.bindService(intent, serviceConn, Context.BIND_AUTO_CREATE);
		}
		return oper;
	}
	
	private Context 	mContext;
	
}
