/*
 * Signals that a save finished by sending Unit through UserDataManager.channel(), suspending until
 * send returns.
 */
package lib.wordbit.games.saves

// ════════════════════════════════════════════════════════════════════════
// 내부: 채널 신호만
// ════════════════════════════════════════════════════════════════════════
internal suspend fun notifySaveComplete() {
    UserDataManager.channel().send(Unit)
}
