package obvinor.com.cn.dialog;

public abstract interface DialogControl
{
    public abstract void show();
    
    public abstract void hide();
}
