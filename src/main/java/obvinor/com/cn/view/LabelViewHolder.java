/*
 * Caches the label TextView of one recycled row so that getView skips findViewById.
 */
package obvinor.com.cn.view;

import android.widget.TextView;

/**
 * 标签视图管理器，包含的文本视图将显示选择的内容
 */
final class LabelViewHolder {
	TextView label;
}
