package com.torrelia.framwork.utiles

import android.content.Context
import android.util.Base64
import com.torrelia.framwork.base.BaseApplication
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Opens values the app keeps encrypted (AES-GCM under a key made on this phone at first use):
 * Base64 of a 12-byte nonce followed by the ciphertext.
 */
class CryptoUtils private constructor() {

    private fun key(): SecretKeySpec {
        val prefs = BaseApplication.getInstance().getSharedPreferences("crypto_utils", Context.MODE_PRIVATE)
        var encoded = prefs.getString("key", null)
        if (encoded == null) {
            val bytes = ByteArray(16)
            SecureRandom().nextBytes(bytes)
            encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
            prefs.edit().putString("key", encoded).apply()
        }
        return SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES")
    }

    /** The plain text of [text], "" when it is empty or was not encrypted with this phone's key. */
    fun decrypt(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            val data = Base64.decode(text, Base64.NO_WRAP)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key(), GCMParameterSpec(128, data, 0, 12))
            String(cipher.doFinal(data, 12, data.size - 12), Charsets.UTF_8)
        } catch (e: GeneralSecurityException) {
            ""
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    companion object {
        val instance = CryptoUtils()
    }
}
