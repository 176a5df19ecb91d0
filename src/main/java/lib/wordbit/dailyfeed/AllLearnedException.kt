package lib.wordbit.dailyfeed

/**
 * Thrown when every item of the study list is learned and no next item can be given.
 */
class AllLearnedException : Exception()
