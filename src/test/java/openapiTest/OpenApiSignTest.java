/*
 * Pins the signing helper to fixed results: a known key, timestamp, nonce, body, method and path
 * give a fixed Base64 signature, a null or empty body sign alike, an empty key gives null, the
 * digest helper matches SHA-256, and the command-line entry point prints the same signature.
 */
package openapiTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;

import org.junit.Test;

public class OpenApiSignTest {

	private static final String KEY = "k3y-Merchant";
	private static final String BODY = "{\"amount\": 100,\"currency\": \"TWD\"}";
	private static final String BODY_SIGNATURE = "LmI7cAiTKNbCTaWxs/EaQLQmyDX316huDJ9LCM2aF7I=";
	private static final String NO_BODY_SIGNATURE = "uYkxzEpnxEph1/5Az2q6LXm7FuqzxCFAy1rPw4dsy00=";

	private final OpenApiSign sign = new OpenApiSign();

	@Test
	public void signsBodyAfterCleaningFormatCharacters() {
		assertEquals(BODY_SIGNATURE, sign.getOpenApiHash(KEY, "1734480000", "n0nce-42",
				BODY, "POST", "/v1/orders"));
		// The same JSON with newlines, tabs and a carriage return must reproduce BODY_SIGNATURE,
		// so those characters are dropped before hashing.
		assertEquals(BODY_SIGNATURE, sign.getOpenApiHash(KEY, "1734480000", "n0nce-42",
				"{\n\t\"amount\": 100,\r\n\t\"currency\": \"TWD\"\n}", "POST", "/v1/orders"));
	}

	@Test
	public void leavesOutHashBodyForNullOrEmptyBody() {
		assertEquals(NO_BODY_SIGNATURE, sign.getOpenApiHash(KEY, "1734480000", "n0nce-42", null, "GET", "/v1/orders/123"));
		assertEquals(NO_BODY_SIGNATURE, sign.getOpenApiHash(KEY, "1734480000", "n0nce-42", "", "GET", "/v1/orders/123"));
	}

	@Test
	public void emptyKeyGivesNull() {
		assertNull(sign.getOpenApiHash("", "1734480000", "n0nce-42", null, "GET", "/v1/orders/123"));
	}

	@Test
	public void hashesWithSha256() {
		StringBuilder hex = new StringBuilder();
		for (byte b : sign.getSHA256Hash("abc".getBytes(Charset.forName("UTF-8")))) {
			hex.append(String.format("%02x", b));
		}
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex.toString());
	}

	@Test
	public void mainPrintsSignature() {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Standard output is swapped so the printed signature can be read back; the finally block
		// restores it even if main throws, keeping later tests' output intact.
		System.setOut(new PrintStream(captured));
		try {
			testJava.Test.main(new String[] { KEY, "1734480000", "n0nce-42",
					BODY, "POST", "/v1/orders" });
		} finally {
			System.setOut(out);
		}
		// trim removes a trailing line break.
		assertEquals(BODY_SIGNATURE, captured.toString().trim());
	}
}
