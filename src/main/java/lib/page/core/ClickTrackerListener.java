/*
 * An empty final class implementing the imported interface; it compiles only while that interface
 * declares no abstract methods.
 */
package lib.page.core;

import yads.ln0;

public final class ClickTrackerListener implements ln0 {}
