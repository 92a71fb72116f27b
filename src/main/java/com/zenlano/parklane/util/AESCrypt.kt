/*
 * Encrypts strings to Base64 text and decrypts such Base64 back to strings, using AES in CBC mode.
 * The key and IV are picked once, from BuildConfig.IS_PROD_API, and shared by both directions.
 * Each call builds its own Cipher, so calls keep no state between them.
 */
package com.zenlano.parklane.util

import com.zenlano.parklane.BuildConfig
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESCrypt {
    const val transformation = "AES/CBC/PKCS7Padding"
    val keySpec =
        if (BuildConfig.IS_PROD_API) SecretKeySpec("PROD_AES_KEY_PLACEHOLDER_32BYTES".toByteArray(), "AES")
        else SecretKeySpec("TEST_AES_KEY_PLACEHOLDER_32BYTES".toByteArray(), "AES")
    val ivParameterSpec = if (BuildConfig.IS_PROD_API) IvParameterSpec("PROD_IV_16_BYTES".toByteArray())
    else IvParameterSpec("TEST_IV_16_BYTES".toByteArray())

    fun decrypt(input: String): String {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec)
        // Invalid Base64 or a failed padding check throws instead of returning a value.
        return String(cipher.doFinal(Base64.getDecoder().decode(input)))
    }

    fun encrypt(input: String): String {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
        return Base64.getEncoder().encodeToString(cipher.doFinal(input.toByteArray()))
    }
}
