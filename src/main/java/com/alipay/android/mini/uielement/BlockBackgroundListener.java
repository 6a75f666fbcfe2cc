/*
 * Applies a background resource delivered through the BackgroundListener callback to a block
 * element.
 */
package com.alipay.android.mini.uielement;

import android.view.ViewGroup;

import image.BackgroundListener;

final class BlockBackgroundListener extends BackgroundListener {
    final BlockElement blockElement;
    final ViewGroup viewGroup;

    BlockBackgroundListener(BlockElement blockElement, ViewGroup viewGroup) {
        this.blockElement = blockElement;
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onBackground(int resId) {
        // The element's own background view takes priority, and the enclosing view group is used
        // only when that view is null.
        if (this.blockElement.backgroundView != null) {
            this.blockElement.backgroundView.setBackgroundResource(resId);
        } else {
            this.viewGroup.setBackgroundResource(resId);
        }
    }
}
