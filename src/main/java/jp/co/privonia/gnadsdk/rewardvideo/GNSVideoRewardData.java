/*
 * Declares an empty reward data type; the mediator casts adaptee reward objects to it before
 * passing them to the app.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

public class GNSVideoRewardData {

}
