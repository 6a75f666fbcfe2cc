package obvinor.com.cn.dialog;

import android.app.Dialog;
import android.content.Context;

import obvinor.com.cn.util.DialogUtils;

public final class DialogHelper implements DialogControl
{
    
    
    Context context = null;
    Dialog dialog = null;
    
    public DialogHelper(Context context)
    {
        this.context = context;
        this.dialog = DialogUtils.createLoadingDialog(this.context);
    }
    
    @Override
    public final void hide()
    {
        if ((this.dialog == null) || (!this.dialog.isShowing()))
        {
            return;
        }
        try
        {
            this.dialog.dismiss();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void show()
    {
        if ((this.dialog == null) || (this.dialog.isShowing()))
        {
            return;
        }
        try
        {
            this.dialog.show();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
