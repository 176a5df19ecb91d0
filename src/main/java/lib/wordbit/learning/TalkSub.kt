/*
 * A deprecated, empty subclass of BaseSentenceSub that adds no behaviour of its own.
 */
package lib.wordbit.learning

import lib.wordbit.BaseSentenceSub

@Deprecated("")
class TalkSub : BaseSentenceSub() {
}
