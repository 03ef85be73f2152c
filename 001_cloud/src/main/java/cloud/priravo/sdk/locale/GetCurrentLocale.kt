/*
 * Returns the first default locale as a BCP 47 language tag, or null when the list is empty.
 */
package cloud.priravo.sdk.locale

import androidx.core.os.LocaleListCompat
import javax.inject.Inject

class GetCurrentLocale @Inject constructor() {

    operator fun invoke(): String? = LocaleListCompat.getDefault()[0]?.toLanguageTag()

}
