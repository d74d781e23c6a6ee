/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding and returns the ciphertext as Base64.
 * The IV is the same constant on every call, so equal content and key always give equal output.
 */
package com.dorrator.utils;

import android.text.TextUtils;

import com.exception.SystemException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AESUtil {

  private String TAG = AESUtil.class.getSimpleName();
  final String KEY_ALGORITHM = "AES";
  private final static String ALGORITHM_STR = "AES/CBC/PKCS5Padding";
  private final static String ENCODE_IV = "M2UsytYCU4FD70y5";

  private static AESUtil sAESUtilUtil = new AESUtil();


  private AESUtil() {
  }

  public static AESUtil getInstance() {
    return sAESUtilUtil;
  }


  public static boolean isEmpty(String source){
    // TextUtils.isEmpty is true for both null and a zero-length string.
    return TextUtils.isEmpty(source)||source.isEmpty();
  }

  public static String aesEncode(String content,String mKey) throws SystemException {
    try {
      //设置秘钥
      SecretKeySpec skeySpec = new SecretKeySpec(mKey.getBytes(), "AES");
      //根据/加密算法/加密模式/数据填充方式 实例化加密对象（此时使用AES/CBC/PKCS5Padding）
      Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
      //初始化加密配置
      cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ENCODE_IV.getBytes()));
      //加密内容 //获取加密内容的字节数组(这里要设置为utf-8)不然内容中如果有中文和英文混合中文就会解密为乱码
      byte[] encryptedBytes = cipher.doFinal(content.getBytes("utf-8"));
      return new String(Base64.encodeBase64(encryptedBytes));
    } catch (Exception e) {
      // Any failure here, including a null content or key, becomes a SystemException with e's
      // message and AES_ENCODE_ERROR.
      throw new SystemException(e.getMessage(), ErrorCodeEnum.AES_ENCODE_ERROR);
    }
  }


}
