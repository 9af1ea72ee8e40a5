/*
 * Exposes files through a FileProvider subclass that adds no behaviour of its own.
 */
package normeno.keyboard.providers

import androidx.core.content.FileProvider

class CertificateImageProvider:FileProvider() {

    companion object
}
