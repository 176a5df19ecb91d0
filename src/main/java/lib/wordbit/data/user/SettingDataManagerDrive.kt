package lib.wordbit.data.user

import lib.wordbit.AppManager

// Backup to Drive for the settings screen (OthersSub): the Drive client needs google-api-client
// and google-http-client on the class path.

/** A Drive helper for the signed-in account; null when no one is signed in. */
fun SettingDataManager.createDriveHelper(context: android.content.Context): lib.wordbit.utils.DriveServiceHelper? {
    val account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context) ?: return null
    val credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
        .usingOAuth2(context, listOf(com.google.api.services.drive.DriveScopes.DRIVE_FILE))
    credential.selectedAccount = account.account
    val drive = com.google.api.services.drive.Drive.Builder(
        com.google.api.client.http.javanet.NetHttpTransport(),
        com.google.api.client.json.gson.GsonFactory.getDefaultInstance(), credential
    ).setApplicationName(AppManager.constants.appName).build()
    return lib.wordbit.utils.DriveServiceHelper(context, drive)
}
