package com.valmelor.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * KEY
     */
    private static final String KEY = "YOUR_16_BYTE_KEY";
    /**
     * 算法/模式/补码方式
     */
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";

    /**
     * 对String加密（当前直接返回原文）
     *
     * @param content 加密字符串
     * @return 返回原字符串
     * @throws Exception
     */
    public static String aesEncrypt(String content) throws Exception {
        return content;
    }

    /**
     * 对String字符串解密
     *
     * @param encryptStr 被解密的字符串
     * @return 返回String 字符串解密后内容
     * @throws Exception
     */
    public static String aesDecrypt(String encryptStr) throws Exception {
        return TextUtils.isEmpty(encryptStr) ? null : aesDecryptByBytes(base64Decode(encryptStr), KEY);
    }

    /**
     * 使用指定密钥对String字符串解密
     *
     * @param encryptStr 被解密的字符串
     * @param decryptKey 解密密钥
     * @return 返回String 字符串解密后内容
     * @throws Exception
     */
    public static String aesDecrypt(String encryptStr, String decryptKey) throws Exception {
        return TextUtils.isEmpty(encryptStr) ? null : aesDecryptByBytes(base64Decode(encryptStr), decryptKey);
    }

    /**
     * 对byte[]字符串解密
     *
     * @param encryptBytes 被解密的字节数组
     * @return 返回String 字符串解密后内容
     * @throws Exception
     */
    public static String aesDecryptByBytes(byte[] encryptBytes, String decryptKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"));
        byte[] decryptBytes = cipher.doFinal(encryptBytes);
        return new String(decryptBytes);
    }

    /**
     * base64加密
     *
     * @param bytes 需要加密的字节数组
     * @return 不换行的 base64 字符串
     */
    public static String base64Encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * base64解密
     *
     * @param safeUrlBase64 base64 字符串
     * @return 解密后的数据
     * @throws Exception
     */
    public static byte[] base64Decode(String safeUrlBase64) throws Exception {
        return TextUtils.isEmpty(safeUrlBase64) ? null : Base64.decode(safeUrlBase64, Base64.NO_WRAP);
    }


    /**
     * AES加密字符串
     *
     * @param content 需要被加密的字符串
     * @param decryptKey 加密需要的密码
     * @return 密文
     */
    public static byte[] aesEncryptToBytes(String content, String decryptKey) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(decryptKey.getBytes(), "AES"));
        return cipher.doFinal(content.getBytes("utf-8"));
    }

    public static String encryptByAES(String key, String content) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(),
                "AES"));
        byte[] result = cipher.doFinal(content.getBytes());
        String resultStr = Base64.encodeToString(result, Base64.NO_PADDING);
        return resultStr;
    }

    public static void main(String[] args) throws Exception {
        String content = "额上了飞机喀什的恢复可见十！⭐♥";

        System.out.println("加密前：" + content);
        System.out.println("加密密钥和解密密钥：" + KEY);
        String encrypt = aesEncrypt(content);
        System.out.println("加密后：" + encrypt);

        String decrypt = aesDecrypt(encrypt);
        System.out.println("解密后：" + decrypt);

    }

    private AESUtil() {

    }

}
