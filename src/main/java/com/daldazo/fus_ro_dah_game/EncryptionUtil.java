/*
 * Encrypts and decrypts strings with AES, using one key kept in a static field and stored through
 * SPUtil as URL-safe Base64 under ENCRYPT_KEY. getInstance stores Base64 text of the device's
 * ANDROID_ID when no stored value is returned, then builds the instance. The constructor either
 * generates and stores a new key, when the stored text is "0", or decodes the stored text into the
 * key. encrypt and decrypt read the static key, so getInstance must have run first.
 */
package com.daldazo.fus_ro_dah_game;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtil {

	/** インスタンス. */
	private static EncryptionUtil instance;

	/** 暗号化キー. */
	private static Key key;

	/** 暗号化キー長. */
	private static final int ENCRYPT_KEY_LENGTH = 128;

	/**
	 * Synchronized, so concurrent first calls build the instance only once.
	 */
	public synchronized static EncryptionUtil getInstance(Context context) {
		if (instance == null) {
			String keyStr = SPUtil.getString("ENCRYPT_KEY");
			// 既存の構築済みキーの取得ができない場合、デバイスIDを元にキーを作成
			if(keyStr == null){
				String signature = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				// The constructor later Base64-decodes this text back into the ID's bytes and uses
				// them as the AES key.
				String encodedKey = Base64.encodeToString(signature.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);					//IDからエンコードするkey作成
				SPUtil.setString("ENCRYPT_KEY", encodedKey);
			}
			instance = new EncryptionUtil(context);
		}
		return instance;
	}

	/**
	 * reset関数。
	 */
	public static void reset(){
		// Only the instance is dropped. The static key stays until the constructor runs again.
		instance = null;
	}

	/**
	 * コンストラクタ。
	 */
	public EncryptionUtil(Context context){
		String keyStr = SPUtil.getString("ENCRYPT_KEY");

		// 暗号化キーが未生成の場合、暗号化キーを生成し設定ファイルに保存しておく
		if(keyStr.equals("0")){
			// A new 128-bit key is made with a SHA1PRNG random source and stored as Base64, so
			// later runs decode the same key.
			key = generateKey();
			String encodedKey = Base64.encodeToString(key.getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP);
			SPUtil.setString("ENCRYPT_KEY", encodedKey);
		}else{
			// 既に生成されている暗号化キーを復号化
			byte[] decodedKey = Base64.decode(keyStr, Base64.URL_SAFE | Base64.NO_WRAP);
			key = new SecretKeySpec(decodedKey, "AES");
		}
	}

	/**
	 * 暗号化処理.
	 * @param inString 暗号化前の値
	 * @return 暗号化した値
	 */
	public static String encrypt(final String inString) {
		if (inString == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encEnd = cipher.doFinal(inString.getBytes());
			// URL-safe Base64 without line breaks keeps the result on one line for preference
			// storage. decrypt reverses the same flags.
			return Base64.encodeToString(encEnd, Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 復号化処理.
	 * @param inString 暗号化された値
	 * @return 復号化した値
	 */
	public static String decrypt(final String inString) {
		if (inString == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte decrypt[] = cipher.doFinal(Base64.decode(inString, Base64.URL_SAFE | Base64.NO_WRAP));
			// Uses the platform default charset, the same one encrypt uses in getBytes.
			return new String(decrypt);
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 暗号化キー生成.
	 * @return 生成した暗号化キー
	 */
	private static Key generateKey() {
		try {
			// 暗号化アルゴリズムを指定
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			// 鍵生成アルゴリズムを指定
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			generator.init(ENCRYPT_KEY_LENGTH, random);
			// 暗号化キーを生成
			return generator.generateKey();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
