/*
 * Shows a text-only toast, with the icon set to none, using the given title.
 */
package uni.UNI92C21D7

import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

val ToastAction = { title: String ->
    showToast(
        ShowToastOptions(title = title, icon = "none")
    );
}
