@file:JvmName("OfflineModuleManagerKt")

package normeno.keyboard.translate

import androidx.annotation.Keep

// Provider class of the offline translation module, loaded by reflection.
@Keep
const val PROVIDER_CLASS = "normeno.keyboard.offlinetranslation.OfflineTranslationImp\$Provider"
