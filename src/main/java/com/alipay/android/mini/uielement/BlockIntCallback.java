/*
 * Image-load callback that writes the loaded int result into its owning UIBlockElement's
 * cachedValue, which a later getContent call returns.
 */
package com.alipay.android.mini.uielement;

import loader.ImageLoadCallback;

final class BlockIntCallback extends ImageLoadCallback {
    final UIBlockElement block;

    BlockIntCallback(UIBlockElement block) {
        this.block = block;
    }

    @Override
    public final void onLoaded(int result) {
        block.cachedValue = result;
    }
}
