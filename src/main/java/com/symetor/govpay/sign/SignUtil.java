/*
 * Signs and verifies UTF-8 text with SM2 on a fixed prime curve and creates key pairs on that
 * curve, passing keys and signatures around as uppercase hex strings. generateKeyPair returns the
 * public and private hex; the private hex goes to sign and the public hex goes to verify. Both
 * public methods decode hex with hexStringToBytes and run BouncyCastle's SM2Signer with the same
 * ID. sign then hex-encodes the result with toHexString. The curve, domain parameters and ID are
 * shared static state, so signing and verifying must agree on all three.
 */
package com.symetor.govpay.sign;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * 
 * 签名及验签工具类
 * 
 */

public class SignUtil {

	// SM2 曲线公钥算法
	// 素域Fp上的椭圆曲线的参数 椭圆曲线公钥密码算法推荐曲线参数
	private static final BigInteger SM2_ECC_P = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF", 16);
	private static final BigInteger SM2_ECC_A = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC", 16);
	private static final BigInteger SM2_ECC_B = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93", 16);
	private static final BigInteger SM2_ECC_N = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFF7203DF6B21C6052B53BBF40939D54123", 16);
	private static final BigInteger SM2_ECC_GX = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7", 16);
	private static final BigInteger SM2_ECC_GY = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0", 16);

	private static final ECCurve CURVE = new ECCurve.Fp(SM2_ECC_P, SM2_ECC_A, SM2_ECC_B);
	private static final ECPoint G_POINT = CURVE.createPoint(SM2_ECC_GX, SM2_ECC_GY);
	/**
	 * The final argument is the cofactor h. DOMAIN_PARAMS links curve, base point and order n for
	 * key generation, signing and public-key parsing.
	 */
	private static final ECDomainParameters DOMAIN_PARAMS = new ECDomainParameters(CURVE, G_POINT, SM2_ECC_N, BigInteger.ONE);

	/**
	 * The signer mixes this ID into the digest, so changing it stops signatures made under the old
	 * value from verifying.
	 */
	private static final String ID = "SignWithSM2";


	private static byte charToByte(char c) {
		// Returns the digit's position in the table, so 'B' gives 11. The table holds only
		// uppercase letters, which is why callers upper-case first.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}

	private static byte[] hexStringToBytes(String hexString) {
		// Null or empty input gives null, not an empty array.
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			// Packs two hex characters per byte, high nibble first: "1F" gives 1 << 4 | 15 = 31.
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	private static String toHexString(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			// The 0xFF mask maps byte -1 to 255, giving "ff" instead of a sign-extended value.
			// One-digit results are padded, so 10 becomes "0A".
			String s = Integer.toHexString(b[i] & 0xFF);
			if (s.length() == 1) {
				s = '0' + s;
			}
			buffer.append(s.toUpperCase());
		}
		return buffer.toString();
	}

	/** 用私钥对信息生成数字签名 */
	private static byte[] sign(ECPrivateKeyParameters privateKey, byte[] srcData, String id) {
		SM2Signer signer = new SM2Signer();
		// SM2 draws fresh randomness for each signature, so signing the same text twice gives
		// different hex strings that both verify.
		ParametersWithRandom param = new ParametersWithRandom(privateKey, new SecureRandom());
		ParametersWithID withId = new ParametersWithID(param, getUtf8Bytes(id));
		signer.init(true, withId);
		signer.update(srcData, 0, srcData.length);
		byte[] sig = null;
		try {
			// On CryptoException the trace is printed and null is returned.
			sig = signer.generateSignature();
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		return sig;
	}

	// 签名(使用消息摘要)
	public static String sign(String plainText, String prvKey) { // 需要 电子签名私钥
		byte[] srcData = getUtf8Bytes(plainText);
		// The bytes are read as a big-endian two's-complement number. toByteArray in
		// generateKeyPair adds a leading 00 when the top bit is set, so the private scalar
		// round-trips as positive.
		ECPrivateKeyParameters privateKey = new ECPrivateKeyParameters(new BigInteger(hexStringToBytes(prvKey)), DOMAIN_PARAMS);
		byte[] signature = sign(privateKey, srcData, ID);
		return toHexString(signature);
	}

	/** 校验数字签名 */
	private static boolean verify(ECPublicKeyParameters publicKey, byte[] userId, byte[] srcData, byte[] sign) {
		SM2Signer signer = new SM2Signer();
		CipherParameters param;
		// The public verify always supplies the ID. Without one, the signer falls back to its own
		// default ID.
		if (userId != null) {
			param = new ParametersWithID(publicKey, userId);
		} else {
			param = publicKey;
		}

		signer.init(false, param);
		signer.update(srcData, 0, srcData.length);

		return signer.verifySignature(sign);
	}

	// 验签(使用消息摘要)
	public static boolean verify(String plainText, String signatureStr, String pubKey) { // 需要 电子签名公钥
		byte[] srcData = getUtf8Bytes(plainText);
		// Expects a point encoding such as the uncompressed form from generateKeyPair: 04 plus X
		// and Y, which is 65 bytes or 130 hex characters.
		ECPoint publicKeyPoint = CURVE.decodePoint(hexStringToBytes(pubKey));
		ECPublicKeyParameters pubKeyParameters = new ECPublicKeyParameters(publicKeyPoint, DOMAIN_PARAMS);
		byte[] signature = hexStringToBytes(signatureStr);

		return verify(pubKeyParameters, getUtf8Bytes(ID), srcData, signature);
	}

	/**
	 * 
	 * 生成公私钥对
	 * 
	 */
	public static String[] generateKeyPair() {
		// A fresh SecureRandom per call supplies the random private scalar.
		SecureRandom random = new SecureRandom();
		ECKeyGenerationParameters ecc_ecParameters = new ECKeyGenerationParameters(DOMAIN_PARAMS, random);
		ECKeyPairGenerator eccKeyGenerator = new ECKeyPairGenerator();

		eccKeyGenerator.init(ecc_ecParameters);
		// 通过秘钥对产生器产生秘钥对
		AsymmetricCipherKeyPair keypair = eccKeyGenerator.generateKeyPair();
		// 取得私钥
		ECPrivateKeyParameters ecpriv = (ECPrivateKeyParameters) keypair.getPrivate();
		// 获得公钥
		ECPublicKeyParameters ecpub = (ECPublicKeyParameters) keypair.getPublic();

		// 公钥
		String pubK = toHexString(ecpub.getQ().getEncoded(false));
		// 私钥
		String priK = toHexString(ecpriv.getD().toByteArray());

		// The public key comes first, then the private key.
		return new String[] {pubK, priK};

	}

	private static byte[] getUtf8Bytes(String data) {
		byte[] utf8 = null;
		try {
			// "UTF8" is Java's alias for UTF-8, a charset every Java platform must support.
			utf8 = data.getBytes("UTF8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return utf8;
	}
}
