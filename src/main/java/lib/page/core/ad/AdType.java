/*
 * Holds banner ad type names as string constants in a class that is never instantiated. Each
 * constant's value is its own name in lower case, and all values are distinct, so a type string
 * compares equal to at most one constant. The constants fall into two groups: the live ones first,
 * then the deprecated ones.
 */
package lib.page.core.ad;

/**
 * Banner type names, as the keyset "type" of a unit names them. BannerManager reads the String
 * constants by reflection; deprecated ones are types it no longer builds.
 */
public final class AdType {
    /**
     * The private constructor limits the class to its static constants, so no instance is ever
     * created.
     */
    private AdType() {}

    public static final String CAULY = "cauly";
    /**
     * Values are matched as whole strings, so "admob" and "admob_n_unlock" are separate types even
     * though one is a prefix of the other.
     */
    public static final String ADMOB_N_UNLOCK = "admob_n_unlock";
    public static final String ADMOB_N_V2 = "admob_n_v2";
    public static final String TAPPX = "tappx";
    public static final String TABOOLA = "taboola";
    public static final String ADMOB = "admob";
    public static final String YANDEX_NEW_N = "yandex_new_n";
    public static final String YANDEX_NEW_BANNER = "yandex_new_banner";
    public static final String MAN = "man";
    public static final String FACEBOOK = "facebook";
    public static final String FACEBOOK_N = "facebook_n";
    public static final String INMOBI = "inmobi";
    public static final String INMOBI_N = "inmobi_n";
    public static final String LINE = "line";
    public static final String PANGLE_MEDI_N2 = "pangle_medi_n2";
    public static final String PANGLE_MEDI2 = "pangle_medi2";
    public static final String APS = "aps";
    public static final String CHARTBOOST = "chartboost";
    public static final String CHARTBOOST_ADAPT = "chartboost_adapt";
    public static final String NEW_PANGLE = "new_pangle";
    public static final String NEW_PANGLE_N = "new_pangle_n";
    public static final String ADPOPCORN = "adpopcorn";
    public static final String ADPOPCORN_N = "adpopcorn_n";
    public static final String ADPOPCORN_NC2 = "adpopcorn_nc2";
    /**
     * Here "coupang2" and "coupang_n2" are live, while "coupang" and "coupang_n" are deprecated
     * below, so the trailing digit gives a distinct value, not an alias.
     */
    public static final String COUPANG2 = "coupang2";
    public static final String ADPIE = "adpie";
    public static final String ZMATICOO = "zmaticoo";
    public static final String PUBNATIVE = "pubnative";
    public static final String PUBNATIVE_N = "pubnative_n";
    public static final String COUPANG_N2 = "coupang_n2";
    public static final String EXELBID = "exelbid";
    public static final String EXELBID_BANNER = "exelbid_banner";
    public static final String PUBMATIC_BANNER = "pubmatic_banner";
    public static final String PUBMATIC_N = "pubmatic_n";
    public static final String ADPIE_N3 = "adpie_n3";
    public static final String MOBILEFUSE_BANNER = "mobilefuse_banner";
    public static final String MOBILEFUSE_NATIVE = "mobilefuse_native";
    public static final String DT = "dt";
    public static final String EXELBID_MOTIVE = "exelbid_motive";
    public static final String EXELBID_MOTIVE_N = "exelbid_motive_n";
    public static final String LORRERA_N = "lorrera_n";

    /**
     * Deprecated constants keep their values and still compile, with a warning, where they are
     * referenced. Nothing in this class stops a configuration from naming these strings.
     */
    @Deprecated public static final String ADMOB_N = "admob_n";
    @Deprecated public static final String TNK = "tnk";
    @Deprecated public static final String TNK_N = "tnk_n";
    @Deprecated public static final String ADMOB_OLD_TEST = "admob_old_test";
    @Deprecated public static final String COUPANG = "coupang";
    @Deprecated public static final String CUBID_N = "cubid_n";
    /**
     * "lorrera" is deprecated, but "lorrera_n" in the live group is not, so the two names are
     * handled as different types.
     */
    @Deprecated public static final String LORRERA = "lorrera";
    @Deprecated public static final String COUPANG_N = "coupang_n";
}
