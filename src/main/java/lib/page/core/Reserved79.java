/*
 * Declares an empty final class that implements DivViewConfig, adding nothing.
 */
package lib.page.core;

import com.yandex.div.core.DivViewConfig;

public final class Reserved79 implements DivViewConfig {
}
