package com.fsn.cauly.reward;

/**
 * 실행/취소 가능한 커맨드.
 */
public interface Command2 {

	void execute();
	void cancel();

	// --- interface
	interface CommandListener {
		/**
		 * Receives the finished command; the listener reads its result fields from it.
		 */
		void onCommandCompleted(Command2 command);
	} // end of interface

}
