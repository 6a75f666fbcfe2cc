/*
 * Turns a payment string into bytes, wraps them in a Bundle with a command name and a
 * production-mode flag, and launches the UnionPay plugin with it.
 */
package obvinor.com.cn.upomppay;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.upomp.lthj.util.PluginHelper;

public class UnionPayApi {
    public static String CMD_PAY_PLUGIN = "cmd_pay_plugin";

    public static void start_upomp_pay(Activity activity, String pay_str) {
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        byte[] to_upomp = pay_str.getBytes();
        //启动银联控件接口
        Bundle data = new Bundle();
        data.putByteArray("xml", to_upomp);
        data.putString("action_cmd", CMD_PAY_PLUGIN);
        //true为测试环境，false为生产环境
        data.putBoolean("test", false);
        PluginHelper.LaunchPlugin(activity, data);
    }
    
}
