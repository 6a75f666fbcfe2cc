package obvinor.com.cn.dialog;

public abstract interface IndexListener
{
    public abstract void onIndexChanged(int index);
}
