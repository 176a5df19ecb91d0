/*
 * Holds one quiz example: its mode, sentence and meaning.
 */
package lib.wordbit.quiz

data class ExampleItem (
        val exampleType: EXAMPLE_TYPE,
        val exampleStr: String,
        val meanStr: String,
)
