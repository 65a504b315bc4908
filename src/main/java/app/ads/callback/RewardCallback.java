/*
 * Callbacks that mark the start of a reward flow and the moment the reward is earned.
 */
package app.ads.callback;

public interface RewardCallback {

    void onRewardStart();

    void onRewardEarned();
}
