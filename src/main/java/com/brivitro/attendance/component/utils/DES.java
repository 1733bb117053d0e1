/*
 * Encrypts and decrypts byte arrays with single DES, building a key from a password string on each
 * call. Both methods build the key the same way, so data from encode only decodes with the same
 * password. encode reports a failure by returning null, while decode throws.
 */
package com.brivitro.attendance.component.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {

    /**
     * Any failure is printed and turns into a null result, including a password shorter than the 8
     * bytes DESKeySpec needs.
     */
    public static byte[] encode(byte[] src, String password) {
        SecureRandom sr = null;
        try {
            sr = new SecureRandom();
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(password.getBytes());
            // 然后使用DESKeySpec对象创建一个密钥工厂
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // 得到Secretkey对象对于加密
            SecretKey key = keyFactory.generateSecret(dks);
            // 加密模式
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            return cipher.doFinal(src);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Callers must handle the exception, which covers a short password and ciphertext that does
     * not decrypt under this key.
     */
    public static byte[] decode(byte[] src, String password) throws Exception {

        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(password.getBytes());
        // 然后使用DESKeySpec对象创建一个密钥工厂
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // 得到Secretkey对象对于解密
        SecretKey key = keyFactory.generateSecret(dks);
        // 解密模式
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, key, sr);

        return cipher.doFinal(src);
    }
}
