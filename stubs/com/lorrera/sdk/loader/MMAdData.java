// Stand-in for the Lorrera mediation SDK's ad data (com.lorrera.sdk.loader.MMAdData): what the
// mediation server answered for one ad slot.
package com.lorrera.sdk.loader;

public class MMAdData {
}
