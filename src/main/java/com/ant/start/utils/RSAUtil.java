package com.ant.start.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA envelope of the API: the request JSON is encrypted with the public key, the server's payload
 * was encrypted with its private key and is decrypted here with the public key. Texts longer than
 * one block go in blocks (PKCS#1 v1.5); the blocks are joined and Base64-encoded.
 */
public class RSAUtil {

    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmWQJ+LEwqlZgFChP/nzhYzUY6uYMgBNieGeOvFreDuc9eta9r3ctLN9tM69fuR+eAhAXx+lmyppN/wSEfCxRvXabhQCtxVRUf91wiXN05jlyHaTOu3UWHRW+VYrQJLkx/9qN+1N24BE7dkRc/ozTOsUWi+unwfCVBphztK71ftcxaUa7Tkz79IUA9bseDmm22RgE/1YosS/7/zPBBKy3s8jZPE2lShp+9IqINW/Dfsu1d7fRrs/1laKaw0DUfjSZrdDujdDUEaG0Oej0kfUSTc7uTOigk5H9/mdJmM/gKW7WjuQYvMc0Yd/wuEzzQnWzIm0Wod6BwZ+y0182U2wbXQIDAQAB";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int KEY_BYTES = 256;

    private static Key publicKey() throws Exception {
        byte[] der = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    private static byte[] inBlocks(Cipher cipher, byte[] data, int block) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    /**
     * 公钥加密
     */
    public static String encryptByPublic(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey());
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            return Base64.encodeToString(inBlocks(cipher, data, KEY_BYTES - 11), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 公钥解密
     */
    public static String pubDecrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, publicKey());
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            return new String(inBlocks(cipher, data, KEY_BYTES), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
