/*
 * Encrypts a string under an RSA public key with PKCS#1 v1.5 padding and returns the ciphertext as
 * Base64.
 */
package com.elrivio.cheliang.storage.util

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class EncryptUtils {
    companion object {
        fun encryptRSA(str:String,publicKey:String?): String? {
            // publicKey must be Base64 of an X.509 SubjectPublicKeyInfo, or key generation throws.
            val decodeBytes = Base64.decode(publicKey, Base64.DEFAULT)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            val publicKey: RSAPublicKey =  keyFactory.generatePublic(X509EncodedKeySpec(decodeBytes)) as RSAPublicKey
            val cipher: Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            // A single doFinal caps the input at the key size in bytes minus 11, e.g. 245 UTF-8
            // bytes for a 2048-bit key; longer input throws.
            val encrypted: ByteArray = cipher.doFinal(str.toByteArray(charset("UTF-8")))
            // DEFAULT flags add line breaks to the output.
            return Base64.encodeToString(encrypted,Base64.DEFAULT)
        }
    }
}
