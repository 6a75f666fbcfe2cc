/*
 * Closes the convenience service screen when its header's left button is clicked; clicks from any
 * other view fall through the switch and do nothing.
 */
package obvinor.com.cn.activity;

import android.view.View;

import obvinor.com.cn.R;

final class ConvenienceBackClickListener implements View.OnClickListener {

    final ConvenienceServiceActivity activity;
    ConvenienceBackClickListener(ConvenienceServiceActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.header_left_btn:
            // 返回上一页
            activity.finish();
            break;
        }
    }
}
