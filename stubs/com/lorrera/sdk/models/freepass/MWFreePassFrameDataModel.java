// Stand-in for the Lorrera mediation SDK's free-pass frame data (com.lorrera.sdk.models.freepass.MWFreePassFrameDataModel).
package com.lorrera.sdk.models.freepass;

public class MWFreePassFrameDataModel {
    /** The ad product code the frame was served for. */
    public String advrtsPrdtCode = "";
}
