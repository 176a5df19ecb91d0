/*
 * Carries an SDK error as a numeric code, message, source label and optional detail, all held in
 * public fields and read through getters. The constructors either take the message from the caller
 * or fill it from lookupMessage, which maps known codes to fixed English text. GNSHttpConnection
 * raises code 1001 and GNUtil code 1011.
 */
package jp.co.privonia.gnadsdk.common;

/**
 * GNSExceptionクラス.
 */
public class GNSException extends Exception {
    public String message;
    public int code;
    public String source;
    /**
     * Stays empty unless the four-argument constructor sets it; that constructor stores whatever
     * is passed, null included.
     */
    public String detail = "";

    public String getSource(){
        return source;
    }
    public String getDetail(){ return detail; }
    /**
     * Returns the field the constructors set, because no constructor passes a message to super, so
     * Throwable's own message stays null.
     */
    @Override
    public String getMessage(){
        return message;
    }
    public int getCode(){
        return code;
    }

    /** Constructor */
    public GNSException (int code) {
        this.code = code;
        // Code 1001 yields "Network error."; an unlisted code such as 1002 yields the generic
        // fallback text.
        this.message = lookupMessage(code);
        // Source defaults to "Privonia" when no publisher id is given.
        this.source = "Privonia";
    }
    public GNSException (String publisherId, int code) {
        this.source = publisherId;
        this.code = code;
        this.message = lookupMessage(code);
    }
    /**
     * Stores the message exactly as given, so a null or empty message is kept, unlike the
     * four-argument form.
     */
    public GNSException (String publisherId, int code, String message) {
        this.source = publisherId;
        this.code = code;
        this.message = message;
    }
    public GNSException (String publisherId, int code, String message, String detail) {
        this.source = publisherId;
        this.code = code;
        // A null or empty message falls back to the code's text, e.g. code 1101 with "" gives
        // "Could not get Zone information.".
        if(message == null || message.equals("")){
            this.message = lookupMessage(code);
        }else{
            this.message = message;
        }
        this.detail = detail;
    }

    /**
     * Same source default as the code-only constructor, but the message is used as given with no
     * lookup.
     */
    public GNSException(int gnsErrDefineCode, String message) {
        this.code    = gnsErrDefineCode;
        this.message = message;
        this.source  = "Privonia";
    }

    /**
     * Each branch tests a distinct constant, so at most one matches and order does not matter; any
     * other code, including 0 or negatives, reaches the final else.
     */
    public String lookupMessage(int code) {

        if (code == 1001) {
            return "Network error.";
        } else

        if (code == 1011) {
            return "statuscode is not ok.";
        } else

        // API
        if (code == 1101) {
            return "Could not get Zone information.";
        } else
        if (code == 1201) {
            return "Could not get Zone Adsource.";
        } else
        if (code == 10531) {
            return "Ad playback limit exceeded.";
        } else
        if (code == 10511) {
            return "Ad is not ready.";
        } else
        if (code == 10521) {
            return "You are already playing.";
        } else
        if (code ==  10541) {
            return "Ad could not be acquired due to ad distribution ratio.";
        }

        // Banner
        else
        if (code == 30001) {
            return "App Id is required.";
        } else
        if (code == 30002) {
            return "Invalid banner data.";
        } else
        if (code == 30003) {
            return "Banner data is empty.";
        }

        // ADNW
        else
        if (code == 80001) {
            return "Failed to initialize ADNW.";
        } else
        if (code == 80011) {
            return "ADNW stock outage occurred.";
        } else
        if (code == 80021) {
            return "ADNW ad playback failed.";
        } else
        if (code == 80031) {
            return "ADNW ad playback ended failing.";
        } else
        if (code == 80041) {
            return "I failed to grant ADNW's reward to you.";
        } else
        if (code == 81001) {
            return "ADNW could not be loaded within a certain period of time.";
        } else
        if (code == 81011) {
            return "GNAdSDK and adapter version are not compatibility. ";
        } else
        if (code == 89001) {
            return "An error occurred in ADNW.";
        }

        // Others
        else
        if (code == 9001) {
            return "An error occurred.";
        }

        // Vast
        else
        if (code == 20001) {
            return "The VastUrl request failed.";
        } else
        if (code == 20011) {
            return "The format of VastXml is invalid.";
        } else
        if (code == 20021) {
            return "Vast tracking event request failed.";
        } else
        if (code == 21001) {
            return "The MediaFile request failed.";
        } else
        if (code == 21011) {
            return "MediaFile is larger than the disk cap.";
        }

        else {
            return "An exception error occurred.";
        }
    }
}
