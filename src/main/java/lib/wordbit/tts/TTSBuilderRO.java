/*
 * Inherits every field and method of TTSBuilder unchanged, including its defaults.
 */
package lib.wordbit.tts;

public class TTSBuilderRO extends TTSBuilder {
}
