/*
 * Declares an empty reward-video ad class with no fields or methods.
 */
package jp.co.privonia.gnadsdk.rewardvideo;

public class GNSRewardVideoAd {

}
