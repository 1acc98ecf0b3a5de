/*
 * Encrypts bytes with an RSA public key. The key is Base64-decoded and parsed as X.509, then the
 * data is cut into blocks that each go through one doFinal call, and the ciphertexts are joined in
 * order. getEndoceResult first encodes a string as UTF-8 and returns the result as Base64.
 */
package com.selsarex.selsarex.util;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密（RSA/ECB/PKCS1Padding），公钥为 Base64 的 X.509 格式
 */
public class RSAUtils {

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    /**
     * 公钥加密，超过一块的数据分块加密后拼接
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64Utils.decode(publicKey);
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS1 每块最多 (模长字节数 - 11) 字节
        int maxBlock = (key.getModulus().bitLength() + 7) / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        while (offset < data.length) {
            int len = Math.min(maxBlock, data.length - offset);
            out.write(cipher.doFinal(data, offset, len));
            offset += len;
        }
        return out.toByteArray();
    }

    /**
     * 加密字符串，返回 Base64 结果；失败返回 ""
     */
    public static String getEndoceResult(String plain, String publicKey) {
        try {
            return Base64Utils.encode(encryptByPublicKey(plain.getBytes("UTF-8"), publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
