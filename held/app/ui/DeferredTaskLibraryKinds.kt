package app.ui

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.inmobi.media.cf_2

// Task types 2 to 5 of DeferredTask (src/main/java/app/ui/DeferredTask.kt), moved here verbatim:
// copies of library internals (appcompat's AppLocalesStorageHelper and AppCompatDelegate's private
// locale sync, InMobi's cf_2) written against obfuscated or private names, and cannot compile.
//
// when(type) {
            2 -> {

                // on api 33+ hand the stored app locales over to the framework once
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // Runs only while the holder service is still disabled; enabling it afterwards
                    // persists across launches, so this block runs once.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Stored locales are applied only when no application locales are set yet,
                        // so an existing choice is kept.
                        if (AppCompatDelegate.getApplicationLocales().isEmpty()) {
                            val storedLocales = h4.o_2.readLocales(context)
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                l.s_2.b(localeManager, l.r_2.a(storedLocales))
                            }
                        }
                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes.
                        context.packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }

                AppCompatDelegate.f = true
            }

            4 -> {
                cf_2.b(context)
            }

            3 -> {
                AppCompatDelegate.e(context)
            }

            5 -> {
                cf_2.d(context)
            }

// }
