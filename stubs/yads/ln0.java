// Stand-in for an internal Yandex Mobile Ads interface (yads.ln0) that the app's
// lib.page.core.ClickTrackerListener implements; it declares nothing the app calls.
package yads;

public interface ln0 {}
