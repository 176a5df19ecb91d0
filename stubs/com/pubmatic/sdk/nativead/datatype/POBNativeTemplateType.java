// Stands in for the OpenWrap native template types, written from lib.page.core.ad.
package com.pubmatic.sdk.nativead.datatype;

public enum POBNativeTemplateType { SMALL, MEDIUM }
