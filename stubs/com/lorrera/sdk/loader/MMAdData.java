// Stand-in for the Lorrera mediation SDK's ad data (com.lorrera.sdk.loader.MMAdData): what the
// mediation server answered for one ad slot.
package com.lorrera.sdk.loader;

public class MMAdData {
    /** The served ad's JSON ({"data":{"data":[...]}}); empty when the network renders its own view. */
    public String jsonData = "";
    /** The ad source's code ("MOBWADS...", "MOBWITHAD..." for Lorrera's own ads). */
    public String exid = "";
    /** Whether the ad's info (AD) mark is shown. */
    public boolean showInfoLogo = true;

    public MMAdData() {}

    public MMAdData(String jsonData, String exid) {
        this.jsonData = jsonData == null ? "" : jsonData;
        this.exid = exid == null ? "" : exid;
    }

    public boolean needShowInfoLogo() { return showInfoLogo; }
}
