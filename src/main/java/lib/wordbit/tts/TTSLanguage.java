/*
 * Lists the 21 languages the speech code knows; TTSAdapter gives each of them except RO its own
 * builder.
 */
package lib.wordbit.tts;

public class TTSLanguage {

    public enum Language {

        AR,
        US,
        UK,
        DE,
        ES,
        FR,
        IT,
        HE,
        KR,
        CH,
        JP,
        TR,
        CS,
        ID,
        NL,
        PL,
        PT,
        RO,
        RU,
        TH,
        VN,
        ;

        /**
         * Returns a fresh array on each call, in declaration order, so a caller can change it
         * without affecting other callers.
         */
        public static Language[] getAll() {
            return new Language[] {
                    AR,
                    US,
                    UK,
                    DE,
                    ES,
                    FR,
                    IT,
                    HE,
                    KR,
                    CH,
                    JP,
                    TR,
                    CS,
                    ID,
                    NL,
                    PL,
                    PT,
                    RO,
                    RU,
                    TH,
                    VN,
            };
        }




    }

    public TTSLanguage() {

    }

}
