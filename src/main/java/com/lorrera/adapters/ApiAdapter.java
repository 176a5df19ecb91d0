/*
 * Keeps its own behaviour minimal. The constructor passes the name, unit id, type string and
 * MMAdData to AdapterObject with test mode off, and does not keep the context, script number or
 * category. isLoaded always answers false, and load only runs the base class load.
 */
package com.lorrera.adapters;

import android.content.Context;

import com.lorrera.manager.MediationAdListener;
import com.lorrera.sdk.loader.MMAdData;
import com.lorrera.sdk.models.LorreraAdCategoryModel;

public class ApiAdapter extends AdapterObject {
    private MediationAdListener mediationAdListener;

    public ApiAdapter (Context context, String name, String unitId, String scriptNo, String adTypeSting, LorreraAdCategoryModel lorreraAdCategory, MMAdData originMMData) {
        super(name, unitId, adTypeSting, originMMData,false);
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void load(String apiAdvertiseType) {
        super.load(apiAdvertiseType);
    }

    @Override
    public void setAdListener(MediationAdListener mediationAdListener) {
        this.mediationAdListener = mediationAdListener;
    }
}
