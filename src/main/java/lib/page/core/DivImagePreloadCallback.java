/*
 * An empty final class implementing the preload callback interface; it compiles only while that
 * interface declares no abstract methods.
 */
package lib.page.core;

import com.yandex.div.core.view2.DivImagePreloader;

public final class DivImagePreloadCallback implements DivImagePreloader.Callback {}
