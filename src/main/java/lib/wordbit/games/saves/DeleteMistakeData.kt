/*
 * Only sends one Unit signal through UserDataManager's change channel; no files are touched here.
 */
package lib.wordbit.games.saves

/**
 * 게임 오답노트
 */
suspend fun deleteMistakeData() {
    UserDataManager.changeChannel().send(Unit)
}
