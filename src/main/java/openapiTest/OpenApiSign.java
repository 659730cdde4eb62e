package openapiTest;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OpenApiSign {
	
	/**
	 * @params1 merchantKey
	 * @params2 timestamp 
	 * @params3 nonce 
	 * @params4 requestBody 交易的 body
	 * @params5 method 請求方法
	 * @params6 apiPath
	 * @return HmacSHA256 簽章的 Base64 字串，失敗時為 null
	 */
	public String getOpenApiHash( String merchantKey , String timestamp,String nonce, String requestBody , String method , String apiPath) {
		try {
			// merchant Key
			byte[] toEncodeAsBytesKey = merchantKey.getBytes(Charset.forName("UTF-8"));
			
			String requestContentBase64String = "";
			
			// Segments are joined in a fixed order,
			// method&apiPath[&hash_body=...]&nonce=...&timestamp=..., and the verifier must
			// rebuild the string identically.
			StringBuffer sb = new StringBuffer(method).append("&").append(apiPath);

			// A null or empty body leaves out the hash_body segment entirely.
			if (requestBody != null && requestBody.length() != 0)
			{
				//clean format characters before hashing
				String cleanRequestContent = requestBody.replace("\n", "").replace("\r", "").replace("\t", "");
				byte[] requestContentHash = getSHA256Hash(cleanRequestContent.getBytes(Charset.forName("UTF-8")));
				requestContentBase64String = Base64.getEncoder().encodeToString(requestContentHash);
				sb.append("&hash_body=").append(requestContentBase64String);
			}
			
			
			sb.append("&nonce=").append(nonce);
			sb.append("&timestamp=").append(timestamp);
			
			String signatureRawData = sb.toString();
			// The whole joined string is URL-encoded before signing, so "&" becomes "%26" and "="
			// becomes "%3D" in the signed bytes.
			signatureRawData = URLEncoder.encode(signatureRawData);

			Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
			SecretKeySpec secret_key = new SecretKeySpec(toEncodeAsBytesKey, "HmacSHA256");
			sha256_HMAC.init(secret_key);

			// The 32-byte HMAC encodes to a 44-character Base64 string.
			byte[] signatureBytes = sha256_HMAC.doFinal(signatureRawData.getBytes(Charset.forName("UTF-8")));
			String requestSignatureBase64String = Base64.getEncoder().encodeToString(signatureBytes);

			return requestSignatureBase64String;
		}catch(Exception e) {
		    e.printStackTrace();
		}
		return null;
	}

	/**
	 * 透過 sha256作雜湊
	 */
	public byte[] getSHA256Hash(byte[] data) {
		MessageDigest shaCode;
		try {
			shaCode = MessageDigest.getInstance("SHA-256");
			shaCode.update(data);
		} catch (Exception e) {
			e.printStackTrace();
			return new byte[0];
		}
		return shaCode.digest();
	}
}
