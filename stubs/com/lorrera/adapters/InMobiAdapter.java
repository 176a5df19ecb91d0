// Stand-in for the Lorrera mediation SDK's InMobi adapter (com.lorrera.adapters.InMobiAdapter), which
// the first commit lacks: it keeps the InMobi account id the SDK is started with.
package com.lorrera.adapters;

public final class InMobiAdapter {
    private static String accountId = "";

    private InMobiAdapter() {}

    public static void initSDK(String key) { accountId = key; }

    public static String getAccountId() { return accountId; }
}
