// Stands in for the FiveAd ad states, written from the Pangle mediation adapter for LINE.
package com.five_corp.ad;

public enum FiveAdState { NOT_LOADED, LOADING, LOADED, SHOWING, CLOSED, ERROR }
