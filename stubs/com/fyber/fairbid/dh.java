// Stand-in for an internal FairBid SDK interface (com.fyber.fairbid.dh) that the app's
// lib.page.core.Reserved39 implements; it declares nothing the app calls.
package com.fyber.fairbid;

public interface dh {}
