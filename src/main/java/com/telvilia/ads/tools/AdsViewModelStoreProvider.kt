/*
 * Supplies a ViewModelStore by asking the shared AdsContext instance's api for it on each call,
 * with no setup beforehand.
 */
package com.telvilia.ads.tools

import androidx.lifecycle.ViewModelStore
import com.telvilia.ads.AdsContext

/**
 * Description: 创建从 [AdsContext] 容器中获取 [ViewModelStore] 的默认实现。
 */
@PublishedApi
internal class AdsViewModelStoreProvider: () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return AdsContext.instance.api().getViewModelStore()
    }
}
