package lib.wordbit.quiz.quiz

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Quiz scoring: an answer is right when it equals the key once the tags are gone, case included. */
class QuizNavigatorTest {
    private val navigator = QuizNavigator()

    @Test
    fun tagsDoNotCountButLettersAndCaseDo() {
        assertTrue(navigator.isSameAnswer("<b>go home</b>", "go home"))
        assertFalse(navigator.isSameAnswer("Go home", "go home"))
        assertFalse(navigator.isSameAnswer("go _", "go home"))
    }
}
