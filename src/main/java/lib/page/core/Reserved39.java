/*
 * Declares an empty final class that implements dh, adding no members.
 */
package lib.page.core;

import com.fyber.fairbid.dh;

public final class Reserved39 implements dh {
}
