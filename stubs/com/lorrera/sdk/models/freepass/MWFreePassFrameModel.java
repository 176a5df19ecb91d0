// Stand-in for the Lorrera mediation SDK's free-pass frame (com.lorrera.sdk.models.freepass.MWFreePassFrameModel).
package com.lorrera.sdk.models.freepass;

public class MWFreePassFrameModel {
    /** The frame's code, sent with the frame's impressions and clicks. */
    public String adFrameCode = "";
}
