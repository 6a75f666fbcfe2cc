package obvinor.com.cn.dialog;

public class NoOpIndexListener implements IndexListener
{
    @Override
    public void onIndexChanged(int index)
    {
    }
}
