/*
 * Maps a TTSLanguage.Language to the TTSBuilder subclass that builds audio URLs for that language.
 * The constructor picks the builder and stores it in the static builder field, and create stores
 * the new adapter in the static instance field. Both fields are shared by every caller in the
 * process, and the most recent call wins.
 */
package lib.wordbit.tts;

import static lib.wordbit.tts.TTSLanguage.Language.*;

public class TTSAdapter {

    /**
     * Set only by create, and stays null until create is first called.
     */
    public static TTSAdapter instance = null;
    /**
     * Static, so each new adapter replaces it, and getBuilder on an older adapter returns the
     * latest builder.
     */
    public static TTSBuilder builder = null;


    public TTSAdapter(TTSLanguage.Language language) {

        if (language == AR) {
            TTSAdapter.builder = new TTSBuilderAR();
        } else if (language == DE) {
            TTSAdapter.builder = new TTSBuilderDE();
        } else if (language == US) {
            TTSAdapter.builder = new TTSBuilderUS();
        } else if (language == UK) {
            TTSAdapter.builder = new TTSBuilderUK();
        } else if (language == ES) {
            TTSAdapter.builder = new TTSBuilderES();
        } else if (language == FR) {
            TTSAdapter.builder = new TTSBuilderFR();
        } else if (language == HE) {
            TTSAdapter.builder = new TTSBuilderHE();
        } else if (language == IT) {
            TTSAdapter.builder = new TTSBuilderIT();
        } else if (language == KR) {
            TTSAdapter.builder = new TTSBuilderKR();
        } else if (language == CH) {
            TTSAdapter.builder = new TTSBuilderCH();
        } else if (language == JP) {
            TTSAdapter.builder = new TTSBuilderJP();
        } else if (language == TR) {
            TTSAdapter.builder = new TTSBuilderTR();
        } else if (language == CS) {
            TTSAdapter.builder = new TTSBuilderCS();
        } else if (language == ID) {
            TTSAdapter.builder = new TTSBuilderID();
        } else if (language == NL) {
            TTSAdapter.builder = new TTSBuilderNL();
        } else if (language == PL) {
            TTSAdapter.builder = new TTSBuilderPL();
        } else if (language == PT) {
            TTSAdapter.builder = new TTSBuilderPT();
        } else if (language == RU) {
            TTSAdapter.builder = new TTSBuilderRU();
        } else if (language == TH) {
            TTSAdapter.builder = new TTSBuilderTH();
        } else if (language == VN) {
            TTSAdapter.builder = new TTSBuilderVN();
        } else {
            TTSAdapter.builder = new TTSBuilderUS();
        }

    }

    public static TTSAdapter create(TTSLanguage.Language language) {
        instance = new TTSAdapter(language);
        return instance;
    }

    public TTSBuilder getBuilder() {
        return builder;
    }


}
