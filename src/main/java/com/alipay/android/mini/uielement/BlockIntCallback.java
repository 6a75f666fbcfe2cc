package com.alipay.android.mini.uielement;

import image.ImageCallback;

/**
 * Stores the loaded int result where the block's next getContent returns it.
 */
final class BlockIntCallback extends ImageCallback {
    final UIBlockElement block;

    BlockIntCallback(UIBlockElement block) {
        this.block = block;
    }

    @Override
    public final void onLoaded(int result) {
        block.cachedValue = result;
    }
}
