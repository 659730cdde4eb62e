/*
 * Signs six command-line arguments, in order, with OpenApiSign and prints the Base64 result; also
 * holds a SHA-256 helper.
 */
package testJava;

import java.security.MessageDigest;

import openapiTest.OpenApiSign;

public class Test {
	
	public static void main(String [] args ) {
		// Fewer than six arguments prints usage and signs nothing.
		if (args.length < 6) {
			System.err.println("usage: testJava.Test <merchantKey> <timestamp> <nonce> <requestBody> <method> <apiPath>");
			return;
		}
		System.out.println(new OpenApiSign().getOpenApiHash(args[0], args[1], args[2], args[3], args[4], args[5]));
	}
	
	public byte[] getSHA256Hash(byte[] data) 
	  {
	    MessageDigest shaCode;
	    try 
	    {
	        shaCode = MessageDigest.getInstance("SHA-256");
	        shaCode.update(data);
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	        // Failure returns an empty array, not null.
	        return new byte[0];
	    }
	    return shaCode.digest();
	}
}
