// Stand-in for the Lorrera mediation SDK's script adapter (com.lorrera.adapters.ScriptAdapter): a
// pass-back ad given as an HTML script; this stand-in never has one to show.
package com.lorrera.adapters;

import com.lorrera.sdk.loader.MMAdData;

public class ScriptAdapter extends AdapterObject {
    public ScriptAdapter(String name, String unitId, String adFormat, MMAdData adData) {
        super(name, unitId, adFormat, adData, false);
    }
}
